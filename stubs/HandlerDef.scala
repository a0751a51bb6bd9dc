// Stand-in for Play 2.1's 7-argument HandlerDef, which no registry serves: it builds Play 2.3's
// play.core.Router.HandlerDef from the class loader of ref, router package "" and the values given.
package stubs

object HandlerDef {
  def apply(ref: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String, comment: String, path: String) =
    play.core.Router.HandlerDef(ref.getClass.getClassLoader, "", controller, method, parameterTypes, verb, comment, path)
}
