package netutil;

import java.util.regex.Pattern;

public final class AddressUtils {

    // A host written as an IPv4 or IPv6 literal rather than a DNS name.
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
