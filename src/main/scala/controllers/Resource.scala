package controllers

import java.io.{ByteArrayInputStream, ByteArrayOutputStream, File}
import java.nio.file.Files
import java.security.MessageDigest
import org.apache.jena.rdf.model.ModelFactory
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import play.api.Play.current
import play.api.libs.json._
import play.api.mvc._
import scala.sys.process._
import scala.xml.{Elem, Null, Text, TopScope}

/** Objects on disk: the directory repository.dir/<pid> holds one file for each thing an object stores. */
object Resource extends Controller {
  def setting(key: String) = current.configuration.getString(key).get
  def file(pid: String, name: String) = new File(setting("repository.dir"), pid + "/" + name)
  def read(pid: String, name: String) = Some(file(pid, name)).filter(_.exists).map(f => Files.readAllBytes(f.toPath))
  def write(pid: String, name: String, b: Array[Byte]) = { file(pid, name).getParentFile.mkdirs; Files.write(file(pid, name).toPath, b) }
  def json(pid: String, name: String) = read(pid, name).map(Json.parse)
  def obj(pid: String) = json(pid, "object")
  def str(j: JsValue, key: String) = (j \ key).asOpt[String]
  def key(pid: String) = (pid.takeWhile(_ != ':'), pid.length, pid)
  def pids = Option(new File(setting("repository.dir")).list).toSeq.flatten.filter(obj(_).isDefined).sortBy(key)
  def dc(pid: String) = json(pid, "dc").fold(Map[String, Seq[String]]())(_.as[Map[String, Seq[String]]])
  def parts(pid: String) = {
    val children = pids.filter(obj(_).flatMap(str(_, "parentPid")) == Some(pid))
    val seq = json(pid, "seq").fold(Seq[String]())(_.as[Seq[String]]).filter(children.contains)
    seq ++ children.diff(seq)
  }
  def parents(pid: String): Seq[String] = obj(pid).flatMap(str(_, "parentPid")).fold(Seq[String]())(p => p +: parents(p))
  def toJson(pid: String) = obj(pid).map(o => Json.obj("pid" -> pid, "namespace" -> key(pid)._1) ++ o.as[JsObject] ++
    Json.obj("parts" -> parts(pid)) ++ json(pid, "oaisets").fold(Json.obj())(s => Json.obj("oaiSets" -> s)))
  def long(pid: String): JsObject = { val o = toJson(pid).get; o ++ Json.obj("parts" -> (o \ "parts").as[Seq[String]].map(long)) }
  def styled(pids: Seq[String], style: String) = Ok(if (style == "long") Json.toJson(pids.flatMap(toJson)) else Json.toJson(pids))
  def list(namespace: String, contentType: String, from: Int, until: Int) = pids.filter(p => (namespace.isEmpty || key(p)._1 == namespace) &&
    (contentType.isEmpty || obj(p).flatMap(str(_, "contentType")) == Some(contentType))).slice(from, until)
  def url(r: RequestHeader, pid: String) = "http://" + r.host + "/resource/" + pid + ".html"

  /** Runs a change to an object, then brings the index up to date with it and with its old and new parent. */
  def change[A](pid: String)(f: => A): A = {
    val old = obj(pid)
    val result = f
    ResourceIndex.update(pid, old)
    (old ++ obj(pid)).flatMap(str(_, "parentPid")).foreach(p => ResourceIndex.update(p, obj(p)))
    result
  }
  def on[A](pid: String, parser: BodyParser[A])(f: Request[A] => Result) = Action(parser)(r => if (obj(pid).isDefined) f(r) else NotFound)
  def found(pid: String)(f: => Result) = on(pid, parse.anyContent)(_ => f)
  def part(pid: String, name: String)(f: Array[Byte] => Result) = found(pid)(read(pid, name).fold[Result](NotFound)(f))
  def put[A](pid: String, parser: BodyParser[A])(f: Request[A] => Result) = on(pid, parser)(r => change(pid)(f(r)))
  def putJson[T: Reads](pid: String, name: String) = put(pid, parse.tolerantJson)(r =>
    r.body.asOpt[T].fold[Result](BadRequest) { _ => write(pid, name, r.body.toString.getBytes("UTF-8")); Ok(r.body) })
  def remove(pid: String, names: String*) = part(pid, names.head)(_ => change(pid) { names.foreach(file(pid, _).delete); Ok })
  def store(pid: String, body: JsValue) = for (contentType <- str(body, "contentType")) yield change(pid) {
    write(pid, "object", Json.stringify(Json.obj("contentType" -> contentType) ++
      str(body, "parentPid").fold(Json.obj())(p => Json.obj("parentPid" -> p))).getBytes("UTF-8"))
    toJson(pid).get
  }
  def delete(pid: String) = change(pid) { Option(file(pid, "").listFiles).toSeq.flatten.foreach(_.delete); file(pid, "").delete }

  def createResource(namespace: String) = Action(parse.tolerantJson) { r =>
    store(Iterator.from(1).map(namespace + ":" + _).find(!file(_, "").exists).get, r.body).fold[Result](BadRequest)(Created(_))
  }
  def updateResource(pid: String) = Action(parse.tolerantJson)(r => store(pid, r.body).fold[Result](BadRequest)(Ok(_)))
  def listResource(pid: String) = found(pid)(Ok(toJson(pid).get))
  def asJson(pid: String, style: String) = found(pid)(Ok(if (style == "long") long(pid) else toJson(pid).get))
  def asRegalObject(pid: String) = found(pid)(Ok(obj(pid).get))
  def listResources(namespace: String, contentType: String, from: Int, until: Int) =
    Action(styled(list(namespace, contentType, from, until), "long"))
  def listNodes(ids: String) = Action(styled(ids.split(","), "long"))
  def deleteResource(pid: String) = found(pid) { delete(pid); Ok }
  def deleteResources(namespace: String, contentType: String, src: String, from: Int, until: Int) = Action {
    val deleted = if (src == "index") ResourceIndex.list(namespace, contentType, from, until).map(str(_, "pid").get)
      else list(namespace, contentType, from, until)
    deleted.foreach(delete)
    Ok(Json.toJson(deleted))
  }

  def updateMetadata(pid: String) = put(pid, parse.tolerantText) { r => write(pid, "metadata", r.body.getBytes("UTF-8")); Ok }
  def listMetadata(pid: String) = part(pid, "metadata")(Ok(_).as(TEXT))
  def deleteMetadata(pid: String) = remove(pid, "metadata")
  def updateData(pid: String, md5: String) = put(pid, parse.raw) { r =>
    val b = Files.readAllBytes(r.body.asFile.toPath)
    if (md5.nonEmpty && !md5.equalsIgnoreCase(MessageDigest.getInstance("MD5").digest(b).map("%02x".format(_)).mkString)) BadRequest
    else { write(pid, "data", b); write(pid, "data.type", r.contentType.getOrElse(BINARY).getBytes); Ok }
  }
  def listData(pid: String) = part(pid, "data")(Ok(_).as(new String(read(pid, "data.type").get)))
  def deleteData(pid: String) = remove(pid, "data", "data.type")
  def updateDc(pid: String) = putJson[Map[String, Seq[String]]](pid, "dc")
  def listDc(pid: String) = part(pid, "dc")(Ok(_).as(JSON))
  def deleteDc(pid: String) = remove(pid, "dc")
  def updateSeq(pid: String) = putJson[Seq[String]](pid, "seq")
  def listSeq(pid: String) = part(pid, "seq")(Ok(_).as(JSON))
  def deleteSeq(pid: String) = remove(pid, "seq")
  def listParts(pid: String, style: String) = found(pid)(styled(parts(pid), style))
  def listParents(pid: String, style: String) = found(pid)(styled(parents(pid), style))
  def updateOaiSets(pid: String) = put(pid, parse.anyContent) { _ =>
    val sets = Json.toJson(("doc-type:" + str(obj(pid).get, "contentType").get) +:
      dc(pid).getOrElse("subject", Nil).flatMap("""^\d{3}(?!\d)""".r.findFirstIn(_)).map("ddc:" + _).distinct)
    write(pid, "oaisets", sets.toString.getBytes("UTF-8"))
    Ok(sets)
  }

  def asHtml(pid: String) = found(pid)(Ok(<html><head><title>{pid}</title></head><body><h1>{pid}</h1>
    <p>{str(obj(pid).get, "contentType").get}</p><dl>{for ((k, vs) <- dc(pid).toSeq) yield <dt>{k}</dt> ++ vs.map(v => <dd>{v}</dd>)}</dl>
    {for (p <- parents(pid).take(1)) yield <p>parent: <a href={"/resource/" + p + ".html"}>{p}</a></p>}
    <ul>{for (p <- parts(pid)) yield <li><a href={"/resource/" + p + ".html"}>{p}</a></li>}</ul>
    {if (file(pid, "data").exists) <a href={"/resource/" + pid + "/data"}>data</a>}</body></html>).as(HTML))
  def asRdf(pid: String) = part(pid, "metadata") { b =>
    val out = new ByteArrayOutputStream
    ModelFactory.createDefaultModel.read(new ByteArrayInputStream(b), null, "N-TRIPLE").write(out, "RDF/XML")
    Ok(out.toByteArray).as("application/rdf+xml")
  }
  def asOaiDc(pid: String) = found(pid)(Ok(<oai_dc:dc xmlns:oai_dc="http://www.openarchives.org/OAI/2.0/oai_dc/"
    xmlns:dc="http://purl.org/dc/elements/1.1/">{for ((k, vs) <- dc(pid).toSeq; v <- vs) yield Elem("dc", k, Null, TopScope, true, Text(v))}</oai_dc:dc>))
  def urn(pid: String) = {
    val u = "urn:nbn:de:" + setting("urn.snid") + "-" + pid.replace(':', '-')
    val codes = "0123456789abcdefghijklmnopqrstuvwxyz+:-/_.".zip(("1 2 3 4 5 6 7 8 9 41 18 14 19 15 16 21 22 23 24 25 42 26 27 13 28 29 " +
      "31 12 32 33 11 34 35 36 37 38 49 17 39 45 43 47").split(" ")).toMap
    val digits = u.toLowerCase.map(codes).mkString
    u + digits.zipWithIndex.map { case (d, i) => (d - '0') * (i + 1) }.sum / (digits.last - '0') % 10
  }
  def listUrn(pid: String) = found(pid)(Ok(urn(pid)))
  def asEpicur(pid: String) = on(pid, parse.anyContent)(r => Ok(<epicur xmlns="urn:nbn:de:1111-2004033116">
    <administrative_data><delivery><update_status type="urn_new"/></delivery></administrative_data>
    <record><identifier scheme="urn:nbn:de">{urn(pid)}</identifier><resource>
    <identifier scheme="url" type="frontpage" role="primary" origin="original">{url(r, pid)}</identifier>
    <format scheme="imt">text/html</format></resource></record></epicur>))
  def asAleph(pid: String) = on(pid, parse.anyContent)(r => Ok(<record xmlns="http://www.loc.gov/MARC21/slim">
    <controlfield tag="001">{pid}</controlfield>{for ((k, f) <- Seq("identifier" -> "024a", "language" -> "041a", "creator" -> "100a",
      "title" -> "245a", "publisher" -> "260b", "date" -> "260c", "description" -> "520a", "subject" -> "653a"); v <- dc(pid).getOrElse(k, Nil))
      yield <datafield tag={f.take(3)} ind1=" " ind2=" "><subfield code={f.drop(3)}>{v}</subfield></datafield>}
    <datafield tag="856" ind1=" " ind2=" "><subfield code="u">{url(r, pid)}</subfield></datafield></record>))
  def asPdfboxTxt(pid: String) = part(pid, "data") { b => val d = PDDocument.load(b); try Ok(new PDFTextStripper().getText(d)) finally d.close() }
  def asPdfa(pid: String) = part(pid, "data") { _ =>
    val out = File.createTempFile("pdfa", ".pdf")
    try { Seq("gs", "-dPDFA=2", "-dBATCH", "-dNOPAUSE", "-dPDFACompatibilityPolicy=1", "-sColorConversionStrategy=RGB",
      "-sDEVICE=pdfwrite", "-sOutputFile=" + out, file(pid, "data").toString).!!; Ok(Files.readAllBytes(out.toPath)).as("application/pdf") }
    finally out.delete()
  }
}
