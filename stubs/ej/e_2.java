package ej;

/** Stand-in for Play services' SMS retriever client connection under a shrunk name no jar has (the sign-in services are not rebuilt): the service proxy it is connected to. */
public class e_2 {
    private final d_2 service;

    public e_2(d_2 service) {
        this.service = service;
    }

    public android.os.IInterface getService() {
        return service;
    }
}
