#!/usr/bin/env python3
"""Stand-in for the club's web service (the real one can't be had here).

The app talks to one endpoint URL; every request names an `action` (in the query
string for GET, in the form for POST). This server answers each request with the
bytes of <data>/<action>.json, or with a false envelope when there is no such file.
Any path is treated the same.

Run:  python3 stubs/club_server.py --port 8099 --data stubs/data
      (defaults: port 8099, data = the `data` folder beside this script)
Then point the app at e.g. http://127.0.0.1:8099/services/endpoint.php
Standard library only; binds 127.0.0.1; one line per request on stdout.
"""
import argparse
import json
import os
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def parse_multipart(ctype, body):
    msg = BytesParser(policy=HTTP).parsebytes(
        b"Content-Type: " + ctype.encode("latin-1") + b"\r\n\r\n" + body)
    fields = {}
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition")
        if name is None:
            continue
        filename = part.get_filename()
        payload = part.get_payload(decode=True) or b""
        fields[name] = (f"<file {filename}, {len(payload)} bytes>" if filename
                        else payload.decode(part.get_content_charset() or "utf-8", "replace"))
    return fields


class Handler(BaseHTTPRequestHandler):
    def handle_any(self, form):
        params = dict(parse_qsl(urlsplit(self.path).query, keep_blank_values=True))
        params.update(form)
        action = params.get("action", "")
        rest = {k: v for k, v in params.items() if k != "action"}
        print(f"{self.command} {action or '-'} {rest}", flush=True)
        path = os.path.join(DATA_DIR, action + ".json")
        if action and not any(s in action for s in ("/", "\\", "..")) and os.path.isfile(path):
            with open(path, "rb") as f:
                body = f.read()
        else:
            msg = f"No data for action {action}" if action else "No action in request"
            body = json.dumps({"status": False, "message": msg, "data": None}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.handle_any({})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        if ctype.lower().startswith("multipart/form-data"):
            form = parse_multipart(ctype, body)
        else:
            form = dict(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
        self.handle_any(form)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    ap = argparse.ArgumentParser(description="Stand-in for the club's web service")
    ap.add_argument("--port", type=int, default=8099)
    ap.add_argument("--data", default=DATA_DIR)
    args = ap.parse_args()
    DATA_DIR = os.path.abspath(args.data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print(f"Serving {DATA_DIR} on http://127.0.0.1:{args.port}/", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
