/*
 * Checks that the service client's news, section, event, gallery, directory, document, FAQ, mail,
 * classified, benefit, lost-object, job and candidate calls each post their action once, with the
 * expected parameters, to the ClubServer rule, and turn the answer into the expected wrapper type.
 * Every step goes through the base class helpers. list feeds two empty objects and expects two
 * results. first feeds an object followed by null and expects that object. one feeds a single
 * object. Each helper counts requests before and after its call, so an action used twice in one
 * test is still held to exactly one new request. The second test covers the own-section marker,
 * null dates, the employee user type and empty answers.
 */
package clubs.zerotwo.com.miclubapp.net

import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** News, sections, events, galleries, directory, documents, FAQ, mail; classifieds, benefits, lost objects, jobs, candidates. */
@RunWith(RobolectricTestRunner::class)
class ClubInfoClientTest : ClientTest() {

    /**
     * The action name is an argument of most calls, and each pair shows where a positional
     * argument lands: getSectionContent("getseccion", "m1", "s1") must send s1 as moduleID and m1
     * as IDSocio.
     */
    @Test
    fun newsSectionsEventsGalleriesDirectoryDocumentsFaqAndMail() {
        list("getseccion", ClubSection::class.java, "moduleID=s1", "IDSocio=m1") { client.getSectionContent("getseccion", "m1", "s1") }
        list("getnoticias", ClubNews::class.java, "userID=u1", "sectionID=s1", "IDSocio=m1") { client.getNews("getnoticias", "m1", "s1", "u1") }
        list("getcomentarios", ClubCommentNews::class.java, "newsID=n1", "sectionID=s1", "IDSocio=m1") { client.getCommentNews("getcomentarios", "m1", "s1", "n1") }
        // The one-argument getConfigNews sends the member as IDSocio; the overload on the next
        // line posts under the given action and sends its module as moduleID.
        first("getconfiguracionnoticias", ClubNewsConfig::class.java, "IDSocio=77") { client.getConfigNews("77") }
        first("getconfignoticiasmodulo", ClubNewsConfig::class.java, "moduleID=m1") { client.getConfigNews("77", "getconfignoticiasmodulo", "m1") }
        // publicNewsConfig is a property with no arguments, so only the single request and the
        // type of the first item are checked.
        first("getconfiguracionnoticiaspublicas", ClubPublicNewsConfig::class.java) { client.publicNewsConfig }
        list("getnoticiaspublicas", ClubPublicNews::class.java) { client.newsPublic }
        list("getrestaurante", ClubRestaurant::class.java, "moduleID=s1", "IDSocio=m1") { client.getRestaurants("getrestaurante", "m1", "s1") }
        one("getconfiguracionevento", EventConfig::class.java, "IDSocio=m1") { client.getEventConfig("getconfiguracionevento", "m1") }
        // Both dates are sent unchanged as fromDate and toDate; the second test covers a null
        // toDate.
        list("geteventos", ClubEvents::class.java, "IDSocio=m1", "sectionID=s1", "fromDate=2026-01-01", "toDate=2026-02-01") {
            client.getEvents("geteventos", "m1", "s1", "2026-01-01", "2026-02-01")
        }
        // The bare "77" only requires some parameter to carry the member id, whatever its name.
        list("getmiseventos", ClubMyEvent::class.java, "77") { client.getUserEvents("getmiseventos", "77") }
        // With the default user type the request goes to the first of the two action names and the
        // member goes as IDSocio; the second test repeats this call as an employee.
        list("getgalerias", ClubGallery::class.java, "IDSocio=m1", "sectionID=s1") { client.getGalleries("getgalerias", "getgaleriaempleados", "m1", "s1") }
        // No argument carries 77, so IDSocio here comes from the member that logIn stores; the
        // request goes to the first action name.
        first("getconfiguraciongaleria", GalleryConfig::class.java, "IDSocio=77") { client.getConfigGallery("getconfiguraciongaleria", "x") }
        // getInfoPhotoDetail takes no action name; the photo and album ids go as photoId and
        // albumId, with the stored member as IDSocio.
        one("getdetallefoto", ClubGalleryPhoto::class.java, "photoId=p1", "albumId=a1", "IDSocio=77") { client.getInfoPhotoDetail("p1", "a1") }
        // Traced mapping: "77" goes as idMember, "v1" as value, "c1" as IDSocio and "m1" as
        // moduleId.
        list("getdirectorio", ClubContact::class.java, "moduleId=m1", "idMember=77", "IDSocio=c1", "value=v1") { client.getContacts("getdirectorio", "77", "v1", "c1", "m1") }
        // The four arguments are sent in order as idUser, contactId, idClient and club.
        list("getcomentariosdirectorio", ClubContactComment::class.java, "idUser=77", "contactId=c1", "idClient=cl1", "club=k1") {
            client.getContactComments("77", "c1", "cl1", "k1")
        }
        first("getconfiguraciondirectorio", ClubContactsConfig::class.java, "moduleID=m1", "IDSocio=77") { client.getConfigDirectory("getconfiguraciondirectorio", "m1") }
        // Calls that take act get the Activity that ClientTest builds lazily, on its first use in
        // each test.
        list("getdocumentopersonal", ClubFilePersonalDocument::class.java, "IDSocio=77") { client.getPersonalDocuments(act, "77") }
        first("getconfiguracionfaq", ClubFaqConfig::class.java, "IDSocio=77") { client.getConfigFaqs("77") }
        list("getcategoriasfaq", ClubFaqCategory::class.java, "IDSocio=77") { client.getCategoriesFaq("77") }
        // The category, the sort order and the member go as idCategory, strSortOrder and IDSocio.
        list("getpreguntasfaq", ClubFaqQuestion::class.java, "idCategory=c1", "strSortOrder=asc", "IDSocio=77") { client.getFaqQuestions("c1", "asc", "77") }
        first("getconfiguracionpasalapagina", PasalapaginaInfo::class.java, "IDSocio=77") { client.getPasalapaginaIngo("77") }
        // With an empty package id, only the member is checked.
        first("getcorrespondencia", ClubMailResponse::class.java, "IDSocio=77") { client.getMails(act, "77", "") }
        // Same action as the line above, with "k1" now sent as idPackage; call counts requests for
        // each call, so this one still needs exactly one new request.
        first("getcorrespondencia", ClubMailResponse::class.java, "idPackage=k1") { client.getMails(act, "77", "k1") }
        list("gettipocorrespondencia", ClubMailType::class.java) { client.getMailTypes(act) }
        first("getconfiguracioncorrespondencia", ClubMailConfig::class.java) { client.getMailConfig(act) }
    }

    @Test
    fun ownSectionEmployeeGalleriesAndEmptyConfigs() {
        // The marker "SECTION_USER_ID" is not sent as such: the request carries an empty
        // sectionID.
        list("getnoticias", ClubNews::class.java, "sectionID=") { client.getNews("getnoticias", "m1", "SECTION_USER_ID", "u1") }
        // The same marker applies to events, and a null end date is sent as an empty toDate rather
        // than being dropped.
        list("geteventos", ClubEvents::class.java, "sectionID=", "toDate=") { client.getEvents("geteventos", "m1", "SECTION_USER_ID", "2026-01-01", null) }
        // Without a section argument, getSectionContent sends an empty moduleID.
        list("getseccion", ClubSection::class.java, "moduleID=") { client.getSectionContent("getseccion", "m1") }
        // From here the stored user type is the employee one, which sends the gallery calls below
        // to their employee actions.
        employee()
        // The arguments match the first test, but the request goes to getgaleriaempleados and the
        // member is sent as IDUsuario instead of IDSocio.
        list("getgaleriaempleados", ClubGallery::class.java, "IDUsuario=m1") { client.getGalleries("getgalerias", "getgaleriaempleados", "m1", "s1") }
        // For an employee the second argument names the action, so the request goes to
        // getconfiggaleriaempleado, and the stored member goes as IDUsuario.
        first("getconfiggaleriaempleado", GalleryConfig::class.java, "IDUsuario=77") { client.getConfigGallery("x", "getconfiggaleriaempleado") }
        // An empty list where a config item is expected makes getConfigFaqs and getMails throw
        // ServerDataException. Because call runs its request checks after the lambda, the throw
        // skips them and only the exception is asserted.
        assertThrows(ClubServiceClient.ServerDataException::class.java) { call("getconfiguracionfaq", "[]") { client.getConfigFaqs("77") } }
        assertThrows(ClubServiceClient.ServerDataException::class.java) { call("getcorrespondencia", "[]") { client.getMails(act, "77", "") } }
        // getPasalapaginaIngo handles the same empty list differently: it returns null instead of
        // throwing.
        assertNull(call("getconfiguracionpasalapagina", "[]") { client.getPasalapaginaIngo("77") })
    }

    @Test
    fun classifiedsBenefitsLostObjectsJobsAndCandidates() {
        // Both classified calls send the member passed in, 77, as IDSocio.
        first("getconfiguracionclasificado", ClassifiedConfig::class.java, "IDSocio=77") { client.getClasifiedConfiguration(act, "77") }
        list("getcatagoriaclasificado", ClassifiedCategory::class.java, "IDSocio=77") { client.getCategoriesClassified(act, "77") }
        // Traced mapping of getClassifieds(act, "bici", "c1", "2", "10"): searchTerm=bici,
        // idCategory=c1, page=2, and the last argument, not the stored member, becomes IDSocio.
        list("getclasificado", Classified::class.java, "idCategory=c1", "searchTerm=bici", "page=2", "IDSocio=10") {
            client.getClassifieds(act, "bici", "c1", "2", "10")
        }
        // Traced order: "77" goes as clubAccessCode, "mn" as menu_id, "1" as page and "app" as
        // IDSocio. getMissingObj below takes the same shape.
        list("getbeneficio", Benefit::class.java, "menu_id=mn", "clubAccessCode=77", "page=1", "IDSocio=app") { client.getBenefits(act, "77", "mn", "1", "app") }
        list("getcategoriabeneficio", BenefitCategory::class.java, "IDSocio=77") { client.getCategoriesBenefit(act, "77") }
        // Unlike most config calls, the benefit config is read from a single object, so it uses
        // one rather than first.
        one("getconfiguracionbeneficios", BenefitConfiguration::class.java, "IDSocio=77") { client.getConfigBenefit("77") }
        first("getconfiguracionobjetosperdidos", MissingObjConfig::class.java, "IDSocio=77") { client.getMissingObjConfiguration(act, "77") }
        list("getcategoriaobjetosperdidos", MissingObjCategory::class.java, "IDSocio=77") { client.getCategoriesMissingObj(act, "77") }
        list("getobjetosperdidos", MissingObj::class.java, "menu_id=mn", "clubAccessCode=77", "page=1", "IDSocio=app") { client.getMissingObj(act, "77", "mn", "1", "app") }
        list("getmissolictudesobjetosperdidos", MissingObj::class.java, "IDSocio=77") { client.getMemberMissingRequests(act, "77") }
        first("getconfiguracionempleos", JobVacancyConfig::class.java, "IDSocio=77") { client.getJobObjConfiguration("getconfiguracionempleos", "77") }
        list("getempleos", JobVacancy::class.java, "IDSocio=77") { client.getJobsUser("getempleos", "77") }
        // candidatesConfig is a property with no arguments; only the request and the type of the
        // first item are checked.
        first("getconfiguracionpostulados", CandidateConfig::class.java) { client.candidatesConfig }
        list("getpostulados", ClubCandidate::class.java, "IDSocio=77") { client.getCandidates("77") }
    }
}
