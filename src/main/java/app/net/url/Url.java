package app.net.url;

public final class Url {
    public final String host;
    public final int port;
    public final String url;

    public Url(Builder builder) {
        String scheme = builder.scheme;
        this.host = builder.host;
        int port = builder.port;
        // Without an explicit port the scheme's default port is used.
        if(port == -1) {
            if(scheme.equals("http")) {
                port = 80;
            } else if(scheme.equals("https")) {
                port = 443;
            } else {
                // For any other scheme with no explicit port, port stays -1.
                port = -1;
            }
        }
        this.port = port;
        this.url = builder.toString();
    }

    /**
     * Maps one hex character to its value: '7' gives 7, 'b' gives 11, 'C' gives 12, and any other
     * character gives -1.
     */
    public static int hexDigit(char c) {
        if('0' <= c && '9' >= c) {
            return c - 48;
        } else if('a' <= c && 'f' >= c) {
            return c + 10 - 97;
        } else if('A' <= c && 'F' >= c) {
            return c + 10 - 65;
        } else {
            return -1;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Url && ((Url)other).url.equals(this.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }

    public static final class Builder {
        public String scheme;
        public String host;
        public int port;

        @Override
        public final String toString() {
            StringBuilder result = new StringBuilder();
            result.append(this.scheme);
            result.append("://");
            int colonIndex = this.host.indexOf(':');
            int defaultPort = -1;
            // IPv6 hosts are written in brackets.
            if(colonIndex != -1) {
                result.append('[');
                result.append(this.host);
                result.append(']');
            } else {
                result.append(this.host);
            }

            int explicitPort = this.port;
            // An unset port takes the scheme default here, so the comparison below drops it.
            if(explicitPort == -1) {
                if(this.scheme.equals("http")) {
                    explicitPort = 80;
                } else if(this.scheme.equals("https")) {
                    explicitPort = 443;
                } else {
                    explicitPort = -1;
                }
            }
            if(this.scheme.equals("http")) {
                defaultPort = 80;
            } else if(this.scheme.equals("https")) {
                defaultPort = 443;
            }
            // The port is only written when it differs from the scheme's default.
            if(explicitPort != defaultPort) {
                result.append(':');
                result.append(explicitPort);
            }
            return result.toString();
        }
    }
}
