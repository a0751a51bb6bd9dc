/*
 * Keeps an embedded Elasticsearch node in step with the repository and answers reads from it.
 * Resource.change passes update the object as it was before a change, so the old document is
 * removed from its old type before the current one is indexed. Reads go through find and search,
 * which turn any failure into nothing found.
 */
package controllers

import org.elasticsearch.common.settings.Settings
import org.elasticsearch.node.NodeBuilder
import play.api.Play.current
import play.api.libs.json._
import play.api.mvc._
import scala.util.Try

/** Answers from the Elasticsearch index: an embedded local node, index = namespace, type = contentType, id = pid. */
object ResourceIndex extends Controller {
  lazy val client = { // waits until the stored index is open again
    val c = NodeBuilder.nodeBuilder().local(true).settings(Settings.settingsBuilder()
      .put("path.home", Resource.setting("index.dir")).put("http.enabled", false)).node().client()
    c.admin.cluster.prepareHealth().setWaitForYellowStatus().get()
    c
  }
  /** Drops the indexed JSON that the object had before a change, then indexes what it has now. */
  def update(pid: String, old: Option[JsValue]) = {
    // The old contentType is used because a change may move the object to another type, and
    // refresh makes each write visible to the next read.
    old.foreach(o => client.prepareDelete(Resource.key(pid)._1, Resource.str(o, "contentType").get, pid).setRefresh(true).get())
    // A deleted object has no JSON, so nothing is indexed again.
    Resource.toJson(pid).foreach(j => client.prepareIndex(Resource.key(pid)._1, Resource.str(j, "contentType").get, pid)
      .setSource(j.toString).setRefresh(true).get())
  }
  def find(pid: String) = Try(client.prepareGet(Resource.key(pid)._1, "_all", pid).get()).toOption.filter(_.isExists).map(g => Json.parse(g.getSourceAsString))
  /**
   * An empty namespace or contentType leaves that filter off, and hits sort by Resource.key, so
   * idx:10 follows idx:9.
   */
  def search(namespace: String, contentType: String) = Try(client.prepareSearch(Seq(namespace).filter(_.nonEmpty): _*)
    .setTypes(Seq(contentType).filter(_.nonEmpty): _*).setSize(10000).get().getHits.hits.toSeq.map(h => Json.parse(h.sourceAsString)))
    .getOrElse(Nil).sortBy(j => Resource.key(Resource.str(j, "pid").get))
  def list(namespace: String, contentType: String, from: Int, until: Int) = search(namespace, contentType).slice(from, until)
  def parents(pid: String): Seq[JsValue] = find(pid).flatMap(Resource.str(_, "parentPid")).fold(Seq[JsValue]())(p => find(p).toSeq ++ parents(p))
  def styled(objects: Seq[JsValue], style: String) = Ok(Json.toJson(if (style == "long") objects else objects.map(_ \ "pid")))

  def listResources(namespace: String, contentType: String, from: Int, until: Int) = Action(styled(list(namespace, contentType, from, until), "long"))
  def listResource(pid: String) = Action(find(pid).fold[Result](NotFound)(Ok(_)))
  def listNodes(ids: String) = Action(styled(ids.split(",").flatMap(find), "long"))
  /**
   * Order is by key, not by the object's seq.
   */
  def listParts(pid: String, style: String) = Action(styled(search("", "").filter(Resource.str(_, "parentPid") == Some(pid)), style))
  def listParents(pid: String, style: String) = Action(styled(parents(pid), style))
}
