package requests;

import http.BodyType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.RequestClient;

/** Stand-in for the ad SDK's request block under this name (not in the tree): a suspend block that POSTs the body and answers whether it was taken. */
public final class SendRequestBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private final RequestClient client;
    private final String url;
    private final String tag;
    private final byte[] body;
    private final BodyType type;

    public SendRequestBlock(RequestClient client, String url, String tag, byte[] body, BodyType type, Continuation completion, int arity) {
        super(2, completion);
        this.client = client;
        this.url = url;
        this.tag = tag;
        this.body = body;
        this.type = type;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return client.send(url, tag, body, type);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SendRequestBlock(client, url, tag, body, type, completion, 2);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SendRequestBlock) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
