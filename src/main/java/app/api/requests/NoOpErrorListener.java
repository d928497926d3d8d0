package app.api.requests;

public class NoOpErrorListener implements d.b.c.q.a_2 {
    public NoOpErrorListener(CallbackFactory loader){

    }

    @Override
    public void a(d.b.c.u error) {

    }
}
