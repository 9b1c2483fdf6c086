// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

/** A refused request: the stand-in answers result 0 with this message as err_msg. */
public class Fail extends Exception {
    public Fail(String msg) {
        super(msg);
    }
}
