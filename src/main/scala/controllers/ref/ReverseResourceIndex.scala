/*
 * Builds HandlerRef values for the controllers.ResourceIndex actions, each pairing the action call
 * with a HandlerDef of controller, method, parameter classes, GET verb, comment and a path pattern
 * after Routes.prefix. The patterns start with resourceIndex or listIndex, which keeps these
 * routes apart from the resource paths.
 */
import play.core._, stubs.HandlerDef
import play.api.mvc._

package controllers.ref {

class ReverseResourceIndex {

    
def listResources(namespace:String, contentType:String, from:Int, until:Int): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.ResourceIndex.listResources(namespace, contentType, from, until), HandlerDef(this, "controllers.ResourceIndex", "listResources", Seq(classOf[String], classOf[String], classOf[Int], classOf[Int]), "GET", """""", Routes.prefix + """resourceIndex""")
)
                        

def listParts(pid:String, style:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.ResourceIndex.listParts(pid, style), HandlerDef(this, "controllers.ResourceIndex", "listParts", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """resourceIndex/$pid<[^/]+>/parts""")
)
                        

/**
 * The comment string names the elasticsearch index as the source. ids is passed to the action but
 * does not appear in the listIndex pattern.
 */
def listNodes(ids:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.ResourceIndex.listNodes(ids), HandlerDef(this, "controllers.ResourceIndex", "listNodes", Seq(classOf[String]), "GET", """ list from elasticsearch index""", Routes.prefix + """listIndex""")
)
                        

def listParents(pid:String, style:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.ResourceIndex.listParents(pid, style), HandlerDef(this, "controllers.ResourceIndex", "listParents", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """resourceIndex/$pid<[^/]+>/parents""")
)
                        

/**
 * The .json suffix is fixed, so for pid abc the pattern stands for resourceIndex/abc.json after
 * the prefix.
 */
def listResource(pid:String): play.api.mvc.HandlerRef[_] = new HandlerRef(
   controllers.ResourceIndex.listResource(pid), HandlerDef(this, "controllers.ResourceIndex", "listResource", Seq(classOf[String]), "GET", """ list resource from elasticsearch index""", Routes.prefix + """resourceIndex/$pid<[^/]+>.json""")
)
                        

}
                          
}
