/*
 * Exercises the application through its router: each test starts a FakeApplication on fresh
 * temporary directories, sends FakeRequests through send or its helpers, and checks status codes
 * and bodies. objects covers creating, listing and deleting, streams the files kept for each
 * object, views the HTML, RDF, XML and PDF renderings, and index the Elasticsearch answers after
 * each change.
 */
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import org.apache.pdfbox.pdmodel.{PDDocument, PDPage, PDPageContentStream}
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.junit.Assert._
import org.junit.Test
import play.api.http.Writeable
import play.api.libs.json._
import play.api.test._
import play.api.test.Helpers._

class ResourceTest {
  /**
   * A def, so each use makes another directory and the repository and index never share one.
   */
  def tmp = Files.createTempDirectory("test").toString
  def withApp(f: => Unit) = {
    System.setProperty("config.resource", "application.conf") // a FakeApplication reads conf/application.conf otherwise
    running(FakeApplication(additionalConfiguration = Map("repository.dir" -> tmp, "index.dir" -> tmp)))(f)
  }
  /**
   * Sets a content type only for a non-empty body, and the identity Writeable sends the bytes
   * unchanged.
   */
  def send(verb: String, uri: String, body: Array[Byte], ct: String) = { // waits, so that each call sees the one before
    val result = route(FakeRequest(verb, uri).withHeaders((if (body.isEmpty) Nil else Seq(CONTENT_TYPE -> ct)): _*).withBody(body))(
      Writeable(identity[Array[Byte]], None)).get
    await(result)
    result
  }
  def call(verb: String, uri: String, body: String = "", ct: String = "application/json") = send(verb, uri, body.getBytes("UTF-8"), ct)
  def code(verb: String, uri: String, body: String = "") = status(call(verb, uri, body))
  def get(uri: String) = contentAsString(call(GET, uri))
  /**
   * \\ collects pid at every depth, so a long listing yields an object before its nested parts.
   */
  def pids(uri: String) = (Json.parse(get(uri)) \\ "pid").map(_.as[String])
  def create(ns: String, parent: String = "") = code(POST, "/resource/" + ns, if (parent.isEmpty) """{"contentType":"book"}"""
    else s"""{"contentType":"part","parentPid":"$parent"}""")
  /**
   * Gives ns:1 as a book with parts ns:2 and ns:3, and ns:4 under ns:2.
   */
  def tree(ns: String) = { create(ns); create(ns, ns + ":1"); create(ns, ns + ":1"); create(ns, ns + ":2") }

  @Test def objects() = withApp {
    assertEquals(CREATED, create("test"))
    create("test", "test:1")
    // Keys come in the order toJson joins them: pid and namespace, the stored object, then parts.
    assertEquals("""{"pid":"test:1","namespace":"test","contentType":"book","parts":["test:2"]}""", get("/resource/test:1"))
    assertEquals(Seq("test:1", "test:2"), pids("/resource/test:1.json?style=long"))
    assertEquals("""{"contentType":"part","parentPid":"test:1"}""", get("/resource/test:2.regal"))
    assertEquals(Seq("test:2"), pids("/resource?contentType=part&from=0&until=1"))
    assertEquals(Seq("test:2"), pids("/list?ids=test:9,test:2"))
    // PUT creates an object that does not yet exist, and with no colon its namespace is all of
    // a.b.
    assertEquals(OK, code(PUT, "/resource/a.b", """{"contentType":"article"}"""))
    assertEquals(Seq("a.b"), pids("/resource/a.b.json"))
    assertEquals("""["a.b"]""", contentAsString(call(DELETE, "/resource?contentType=article")))
    assertEquals(OK, code(DELETE, "/resource/test:2"))
    assertEquals((NOT_FOUND, NOT_FOUND), (code(GET, "/resource/test:2"), code(DELETE, "/resource/test:2")))
    assertEquals(None, route(FakeRequest(GET, "/nothing")))
    // "{" is not JSON, and a body without contentType makes store yield nothing.
    assertEquals((BAD_REQUEST, BAD_REQUEST), (code(PUT, "/resource/test:1", "{"), code(PUT, "/resource/test:1", """{"parentPid":"x"}""")))
  }

  @Test def streams() = withApp {
    tree("test")
    assertEquals(OK, code(PUT, "/resource/test:1/metadata", "<http://x/a> <http://x/b> \"c\" ."))
    assertEquals("<http://x/a> <http://x/b> \"c\" .", get("/resource/test:1/metadata"))
    assertEquals((OK, NOT_FOUND), (code(DELETE, "/resource/test:1/metadata"), code(GET, "/resource/test:1/metadata")))
    // A wrong md5 stores nothing, so the next GET finds no data.
    assertEquals(BAD_REQUEST, code(PUT, "/resource/test:1/data?md5=00", "hello"))
    assertEquals(NOT_FOUND, code(GET, "/resource/test:1/data"))
    call(PUT, "/resource/test:1/data?md5=5d41402abc4b2a76b9719d911017c592", "hello", "text/plain")
    assertEquals((Some("text/plain"), "hello"), (contentType(call(GET, "/resource/test:1/data")), get("/resource/test:1/data")))
    call(PUT, "/resource/test:1/dc", """{"subject":["004 Informatik","0045"]}""")
    assertEquals("""{"subject":["004 Informatik","0045"]}""", get("/resource/test:1/dc"))
    // "004 Informatik" gives ddc:004, while "0045" fails the check that no fourth digit follows.
    val sets = contentAsString(call(POST, "/resource/test:1/oaisets"))
    assertEquals(("""["doc-type:book","ddc:004"]""", sets), (sets, (Json.parse(get("/resource/test:1")) \ "oaiSets").toString))
    // The parts path stores the seq, and listed parts follow it, falling back to key order once it
    // is deleted.
    call(PUT, "/resource/test:1/parts", """["test:3","test:2"]""")
    assertEquals(("""["test:3","test:2"]""", """["test:3","test:2"]"""), (get("/resource/test:1/seq"), get("/resource/test:1/parts")))
    assertEquals(Seq("test:2", "test:1"), pids("/resource/test:4/parents?style=long"))
    call(DELETE, "/resource/test:1/seq")
    assertEquals("""["test:2","test:3"]""", get("/resource/test:1/parts"))
    assertEquals(NOT_FOUND, code(PUT, "/resource/test:9/dc", "{}"))
  }

  @Test def views() = withApp {
    tree("test")
    call(PUT, "/resource/test:1/dc", """{"title":["A<B"]}""")
    call(PUT, "/resource/test:1/metadata", "<http://x/a> <http://x/b> \"c\" .")
    assertTrue(get("/resource/test:1.html").matches("(?s).*<title>test:1</title>.*A&lt;B.*href=\"/resource/test:2.html\".*"))
    assertTrue(get("/resource/test:1.rdf").contains("<rdf:Description rdf:about=\"http://x/a\">"))
    assertTrue(get("/resource/test:1.oaidc").contains("<dc:title>A&lt;B</dc:title>"))
    // Each value ends with the check digit that Resource.urn appends.
    assertEquals(("urn:nbn:de:test-test-10", "urn:nbn:de:test-test-28"), (get("/resource/test:1/urn"), get("/resource/test:2/urn")))
    // A FakeRequest carries no host, so the URL has an empty one.
    assertEquals(Seq("urn:nbn:de:test-test-10", "http:///resource/test:1.html"),
      scala.xml.XML.loadString(get("/resource/test:1.epicur")) \\ "identifier" map (_.text))
    assertTrue(get("/resource/test:1.aleph").contains("tag=\"245\" ind1=\" \" ind2=\" \"><subfield code=\"a\">A&lt;B"))
    // Builds a one-page PDF with the line "Hello PDF" in memory.
    val (doc, page, pdf) = (new PDDocument, new PDPage, new ByteArrayOutputStream)
    doc.addPage(page)
    val text = new PDPageContentStream(doc, page)
    text.beginText(); text.setFont(PDType1Font.HELVETICA, 12); text.showText("Hello PDF"); text.endText(); text.close(); doc.save(pdf)
    send(PUT, "/resource/test:2/data", pdf.toByteArray, "application/pdf")
    assertEquals("Hello PDF", get("/resource/test:2.pdfbox").trim)
    // Runs Ghostscript on the stored data, and the converted file must carry pdfaid:part.
    assertTrue(get("/resource/test:2.pdfa").contains("pdfaid:part"))
  }

  @Test def index() = withApp {
    tree("idx")
    // until=9 overrides the default of 10.
    assertEquals(Seq("idx:1", "idx:2", "idx:3", "idx:4"), pids("/resourceIndex?namespace=idx&until=9"))
    assertEquals(get("/resource/idx:1"), get("/resourceIndex/idx:1.json"))
    assertEquals(Seq("idx:2"), pids("/listIndex?ids=idx:2,idx:9"))
    assertEquals("""["idx:2","idx:3"]""", get("/resourceIndex/idx:1/parts"))
    assertEquals(Seq("idx:2", "idx:1"), pids("/resourceIndex/idx:4/parents?style=long"))
    // Dropping parentPid and changing contentType moves idx:2 to the article type and out of
    // idx:1's parts.
    call(PUT, "/resource/idx:2", """{"contentType":"article"}""")
    assertEquals(Seq("idx:2"), pids("/resourceIndex?namespace=idx&contentType=article"))
    call(DELETE, "/resource/idx:3")
    // With idx:3 deleted and idx:2 detached, idx:1 has no indexed parts.
    assertEquals((NOT_FOUND, "[]"), (code(GET, "/resourceIndex/idx:3.json"), get("/resourceIndex/idx:1/parts")))
    controllers.Resource.write("idx:5", "object", "{}".getBytes) // on disk only
    // idx:5 was written without Resource.change and so never indexed, which is why src=index
    // deletes only the three indexed objects.
    assertEquals("""["idx:1","idx:2","idx:4"]""", contentAsString(call(DELETE, "/resource?namespace=idx&src=index")))
    assertEquals("[]", get("/resourceIndex?namespace=idx"))
  }
}
