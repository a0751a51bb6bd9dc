/*
 * Builds, for each action of controllers.Resource, a HandlerRef that pairs the action call with a
 * HandlerDef describing its route: controller name, method name, parameter classes, HTTP verb, a
 * comment string and a path pattern. Every method has the same shape. It passes its arguments
 * straight to the action of the same name and puts Routes.prefix in front of the pattern, so a
 * caller can reach the action by name rather than by URL. Path segments written as $name<[^/]+>
 * match one or more characters other than a slash.
 */
import play.core._, stubs.HandlerDef
import play.api.mvc._

package controllers.ref {

/**
 * Holds no state, and each method builds a fresh HandlerRef on every call, so any instance serves
 * as well as another.
 */
class ReverseResource {

    
/**
 * The pid must be non-empty and free of slashes to fit the [^/]+ segment. For pid abc, the pattern
 * stands for resource/abc.pdfbox after the prefix.
 */
def asPdfboxTxt(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asPdfboxTxt(pid), HandlerDef(this, "controllers.Resource", "asPdfboxTxt", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.pdfbox""")
)
                        

def asHtml(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asHtml(pid), HandlerDef(this, "controllers.Resource", "asHtml", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.html""")
)
                        

/**
 * Shares the path resource/$pid/seq with listSeq, so only the DELETE verb in the HandlerDef tells
 * the two apart.
 */
def deleteSeq(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.deleteSeq(pid), HandlerDef(this, "controllers.Resource", "deleteSeq", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """resource/$pid<[^/]+>/seq""")
)
                        

def listMetadata(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listMetadata(pid), HandlerDef(this, "controllers.Resource", "listMetadata", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>/metadata""")
)
                        

/**
 * Only this method and deleteResources use the bare resource path, so namespace, contentType, from
 * and until are not part of the pattern. The class list must keep the order String, String, Int,
 * Int to line up with the action's parameters.
 */
def listResources(namespace:String, contentType:String, from:Int, until:Int): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listResources(namespace, contentType, from, until), HandlerDef(this, "controllers.Resource", "listResources", Seq(classOf[String], classOf[String], classOf[Int], classOf[Int]), "GET", """""", Routes.prefix + """resource""")
)
                        

/**
 * style is passed to the action but does not appear in the pattern, so it is not taken from the
 * path.
 */
def listParts(pid:String, style:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listParts(pid, style), HandlerDef(this, "controllers.Resource", "listParts", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>/parts""")
)
                        

def listDc(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listDc(pid), HandlerDef(this, "controllers.Resource", "listDc", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>/dc""")
)
                        

def listSeq(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listSeq(pid), HandlerDef(this, "controllers.Resource", "listSeq", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>/seq""")
)
                        

/**
 * DELETE on the bare resource/$pid path. listResource and updateResource use the same pattern with
 * GET and PUT.
 */
def deleteResource(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.deleteResource(pid), HandlerDef(this, "controllers.Resource", "deleteResource", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """resource/$pid<[^/]+>""")
)
                        

/**
 * Unlike the rest, this pattern is list rather than a path under resource, and the HandlerDef
 * carries the comment string list instead of an empty one.
 */
def listNodes(ids:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listNodes(ids), HandlerDef(this, "controllers.Resource", "listNodes", Seq(classOf[String]), "GET", """ list""", Routes.prefix + """list""")
)
                        

def asEpicur(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asEpicur(pid), HandlerDef(this, "controllers.Resource", "asEpicur", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.epicur""")
)
                        

/**
 * The metadata path takes three verbs in this class: GET in listMetadata, PUT here and DELETE in
 * deleteMetadata.
 */
def updateMetadata(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.updateMetadata(pid), HandlerDef(this, "controllers.Resource", "updateMetadata", Seq(classOf[String]), "PUT", """""", Routes.prefix + """resource/$pid<[^/]+>/metadata""")
)
                        

/**
 * Carries the comment string Resource, as listNodes carries list. Every other method here passes
 * an empty comment.
 */
def listUrn(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listUrn(pid), HandlerDef(this, "controllers.Resource", "listUrn", Seq(classOf[String]), "GET", """ Resource""", Routes.prefix + """resource/$pid<[^/]+>/urn""")
)
                        

def asAleph(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asAleph(pid), HandlerDef(this, "controllers.Resource", "asAleph", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.aleph""")
)
                        

def asPdfa(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asPdfa(pid), HandlerDef(this, "controllers.Resource", "asPdfa", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.pdfa""")
)
                        

/**
 * Like listParts, this method takes style outside the pattern. The parents and parts segments are
 * siblings under the same pid.
 */
def listParents(pid:String, style:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listParents(pid, style), HandlerDef(this, "controllers.Resource", "listParents", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>/parents""")
)
                        

def deleteMetadata(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.deleteMetadata(pid), HandlerDef(this, "controllers.Resource", "deleteMetadata", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """resource/$pid<[^/]+>/metadata""")
)
                        

/**
 * Here the single path segment binds namespace instead of pid, under the same [^/]+ rule, and the
 * verb is POST.
 */
def createResource(namespace:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.createResource(namespace), HandlerDef(this, "controllers.Resource", "createResource", Seq(classOf[String]), "POST", """""", Routes.prefix + """resource/$namespace<[^/]+>""")
)
                        

def asRdf(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asRdf(pid), HandlerDef(this, "controllers.Resource", "asRdf", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.rdf""")
)
                        

def listResource(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listResource(pid), HandlerDef(this, "controllers.Resource", "listResource", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>""")
)
                        

def listData(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.listData(pid), HandlerDef(this, "controllers.Resource", "listData", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>/data""")
)
                        

/**
 * md5 goes to the action alongside pid but is absent from the pattern. The sequence of two String
 * classes records both parameters.
 */
def updateData(pid:String, md5:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.updateData(pid, md5), HandlerDef(this, "controllers.Resource", "updateData", Seq(classOf[String], classOf[String]), "PUT", """""", Routes.prefix + """resource/$pid<[^/]+>/data""")
)
                        

/**
 * Five parameters are listed in the same order in both the action call and the class sequence, so
 * a change to the action's signature needs both updated together.
 */
def deleteResources(namespace:String, contentType:String, src:String, from:Int, until:Int): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.deleteResources(namespace, contentType, src, from, until), HandlerDef(this, "controllers.Resource", "deleteResources", Seq(classOf[String], classOf[String], classOf[String], classOf[Int], classOf[Int]), "DELETE", """""", Routes.prefix + """resource""")
)
                        

def deleteDc(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.deleteDc(pid), HandlerDef(this, "controllers.Resource", "deleteDc", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """resource/$pid<[^/]+>/dc""")
)
                        

/**
 * Uses the same suffix form as the other as* methods, here .json, plus a style argument that stays
 * out of the pattern.
 */
def asJson(pid:String, style:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asJson(pid, style), HandlerDef(this, "controllers.Resource", "asJson", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.json""")
)
                        

def updateDc(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.updateDc(pid), HandlerDef(this, "controllers.Resource", "updateDc", Seq(classOf[String]), "PUT", """""", Routes.prefix + """resource/$pid<[^/]+>/dc""")
)
                        

def updateResource(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.updateResource(pid), HandlerDef(this, "controllers.Resource", "updateResource", Seq(classOf[String]), "PUT", """""", Routes.prefix + """resource/$pid<[^/]+>""")
)
                        

def asOaiDc(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asOaiDc(pid), HandlerDef(this, "controllers.Resource", "asOaiDc", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.oaidc""")
)
                        

/**
 * For pid abc, the pattern stands for resource/abc.regal after the prefix. Only the suffix
 * separates it from the other as* methods that share the resource/$pid shape.
 */
def asRegalObject(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.asRegalObject(pid), HandlerDef(this, "controllers.Resource", "asRegalObject", Seq(classOf[String]), "GET", """""", Routes.prefix + """resource/$pid<[^/]+>.regal""")
)
                        

def deleteData(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.deleteData(pid), HandlerDef(this, "controllers.Resource", "deleteData", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """resource/$pid<[^/]+>/data""")
)
                        

def updateSeq(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.updateSeq(pid), HandlerDef(this, "controllers.Resource", "updateSeq", Seq(classOf[String]), "PUT", """""", Routes.prefix + """resource/$pid<[^/]+>/parts""")
)
                        

/**
 * This and createResource are the only POST routes in this class. The oaisets segment follows the
 * pid.
 */
def updateOaiSets(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.Resource.updateOaiSets(pid), HandlerDef(this, "controllers.Resource", "updateOaiSets", Seq(classOf[String]), "POST", """""", Routes.prefix + """resource/$pid<[^/]+>/oaisets""")
)
                        

}
                          
}
