/*
 * Builds a routing table from the reverse ref classes, where each entry pairs a function from
 * named argument values to a HandlerRef with that handler's HandlerDef and a PathPattern parsed
 * from its path. The table keeps the order of refs, and routes hands a request to the first entry
 * whose verb and pattern fit it.
 */
import controllers.ref.{ReverseResource, ReverseResourceIndex}
import play.api.mvc.{HandlerRef, RequestHeader}
import play.core.{DynamicPart, PathPattern, StaticPart}
import play.core.Router.HandlerDef

/** The application router: each request is matched against the verb and path that the ref classes name. */
object Routes extends play.core.Router.Routes {
  var prefix = "/"
  def setPrefix(p: String) { prefix = p; table = build }
  private val r = new ReverseResource
  private val i = new ReverseResourceIndex
  /**
   * Turns one-argument ref methods into Refs that receive the value named pid.
   */
  private def pid(refs: (String => HandlerRef[_])*) = refs.map(f => (a: String => String) => f(a("pid")))
  private type Ref = (String => String) => HandlerRef[_]
  // Routes on the plain resource/<pid> pattern come last, so that the suffix routes match first.
  private val refs: Seq[Ref] = pid(r.asPdfboxTxt, r.asHtml, r.deleteSeq, r.listMetadata, r.listDc,
    r.listSeq, r.asEpicur, r.updateMetadata, r.listUrn, r.asAleph, r.asPdfa, r.deleteMetadata, r.asRdf, r.listData, r.deleteDc,
    r.updateDc, r.asOaiDc, r.asRegalObject, r.deleteData, r.updateSeq, r.updateOaiSets, i.listResource) ++ Seq[Ref](
    a => r.listResources(a("namespace"), a("contentType"), a("from").toInt, a("until").toInt),
    a => r.deleteResources(a("namespace"), a("contentType"), a("src"), a("from").toInt, a("until").toInt),
    a => i.listResources(a("namespace"), a("contentType"), a("from").toInt, a("until").toInt),
    a => r.listParts(a("pid"), a("style")), a => r.listParents(a("pid"), a("style")), a => r.asJson(a("pid"), a("style")),
    a => i.listParts(a("pid"), a("style")), a => i.listParents(a("pid"), a("style")), a => r.updateData(a("pid"), a("md5")),
    a => r.listNodes(a("ids")), a => i.listNodes(a("ids")), a => r.createResource(a("namespace"))) ++
    pid(r.deleteResource, r.listResource, r.updateResource)
  private val field = classOf[HandlerRef[_]].getDeclaredField("handlerDef")
  field.setAccessible(true)
  /**
   * Each $name<regex> in a path becomes a DynamicPart and other text a StaticPart, so
   * /resource/$pid<[^/]+>/data gives three parts.
   */
  private def build = refs.map { f =>
    // Passing "0" for every name only builds a HandlerRef so its definition can be read; "0"
    // rather than "" lets from and until pass toInt.
    val d = field.get(f(_ => "0")).asInstanceOf[HandlerDef]
    (f, d, PathPattern("""\$(\w+)<([^>]+)>|[^$]+""".r.findAllMatchIn(d.path).map(m =>
      if (m.group(1) == null) StaticPart(m.matched) else DynamicPart(m.group(1), m.group(2), true)).toList))
  }
  /**
   * Declared after refs and field, since object fields initialise in order and build reads both.
   */
  private var table = build
  private val defaults = Map("from" -> "0", "until" -> "10", "style" -> "short")
  def documentation = table.map { case (_, d, _) => (d.verb, d.path, d.controller + "." + d.method) }
  def routes = Function.unlift { h: RequestHeader =>
    // A value comes from the matched path parts first, then the query string, then defaults, and
    // is "" otherwise.
    table.view.filter(_._2.verb == h.method).flatMap { case (f, _, p) => p(h.path).map(m => f(n =>
      m.get(n).flatMap(_.right.toOption).orElse(h.getQueryString(n)).getOrElse(defaults.getOrElse(n, ""))).handler) }.headOption
  }
}
