// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
package standin.api;

public class RecordApi {

    public static void install(ApiStandIn api) {
    }
}
