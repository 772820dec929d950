package snow.music.bean;

/**
 * The address of the web server that a multi-device server opens for its client: the client
 * fetches the songs from it.
 */
public class IpPostBean {
    /**
     * Public fields, also writable through the setters; both are kept exactly as given.
     */
    public String ip;
    /**
     * No range check is made here; any int, including 0 or a negative, is stored.
     */
    public int port;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
