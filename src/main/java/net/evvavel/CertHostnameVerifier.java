package net.evvavel;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import netutil.AddressUtils;

/**
 * Verifies a host name against the subject alternative names of the peer certificate.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * The class keeps no state, so this one instance can serve every caller.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Returns the IP address and DNS subject alternative names of the certificate.
     *
     * @param cert X509Certificate
     * @return IP address names followed by DNS names.
     */
    public static List<String> getSubjectAltNames(X509Certificate cert) {
        // IP-address names come first in the result, then DNS names.
        List<String> subjectAltNames = getSubjectAltNamesOfType(cert, 7);
        List<String> subjectAltDnsNames = getSubjectAltNamesOfType(cert, 2);
        int size = subjectAltNames.size() + subjectAltDnsNames.size();
        List<String> out = new ArrayList<String>(size);
        out.addAll(subjectAltNames);
        out.addAll(subjectAltDnsNames);
        return out;
    }

    /**
     * Returns the subject alternative names of the given type, or an empty list
     * if there are none or the certificate can't be parsed.
     *
     * @param cert X509Certificate
     * @param type 7 for IP addresses, 2 for DNS names
     * @return List of names stored in the certificate.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate cert, int type) {
        ArrayList<String> names = new ArrayList<String>();
        try {
            // Returns null when the certificate has no subject alternative name extension.
            Collection<List<?>> subjectAltNames = cert.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                // Each entry is a list whose first element is the Integer type and whose second is
                // the value; shorter entries are skipped.
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }
                // For types 2 and 7 the value is a String.
                String name = (String) subjectAltName.get(1);
                if (name != null) {
                    names.add(name);
                }
            }
            return names;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Checks the host name against the certificate's IP address names if it is an
     * IP address, else against its DNS names.
     */
    public final boolean matchesCertificate(String hostname, X509Certificate cert) {

        // A host that matches the address pattern is compared only with IP-address entries, never
        // with DNS entries.
        boolean isIPV4 = AddressUtils.IP_ADDRESS_PATTERN.matcher(hostname).matches();

        if (isIPV4) {
            return matchIPAddress(hostname, cert);
        } else {
            return matchDNSName(hostname, cert);
        }
    }

    /**
     * Checks to see if the supplied IP address matches IP address in the certificate
     */
    private boolean matchIPAddress(String ipAddress, X509Certificate cert) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(cert, 7 /* IP address in SAN*/);
        for (String name : subjectAltNames) {
            if (ipAddress.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks to see if the supplied DNS name matches any of the domains specified in the certificate
     */
    private boolean matchDNSName(String host, X509Certificate cert) {
        // Locale.US keeps case folding the same on every device default locale; the identity is
        // lowered the same way in matchIdentity.
        host = host.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNamesOfType(cert, 2 /* DNS name in SAN */);
        for (String cn : subjectAltNames) {
            if (matchIdentity(host, cn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests whether a host name matches a DNS name, which may start with a "*." wildcard.
     *
     * @return true on a match, false otherwise or when either name is null, empty or malformed
     */
    private static boolean matchIdentity(String name, String identity) {
        // Basic sanity checks
        if ((name == null) || (name.length() == 0) || name.startsWith(".") || name.endsWith("..")
                || identity == null || identity.length() == 0 || identity.startsWith(".")
                || identity.endsWith("..")) {
            return false;
        }

        // A trailing dot is added to both names so "example.com" and "example.com." compare equal.
        if (!name.endsWith(".")) {
            name += '.';
        }
        if (!identity.endsWith(".")) {
            identity += '.';
        }

        identity = identity.toLowerCase(Locale.US);
        // If "identity" doesn't have a wildcard, then just do equality
        if (!identity.contains("*")) {
            // Without a wildcard only an exact match counts; the name is already lowercase.
            return name.equals(identity);
        }

        // The wildcard must be the whole left-most label:
        // disallow "foo*.bar.example.com", allow "*.example.com"
        if ( // No wildcard at start of string
                (!identity.startsWith("*."))
                        // More than 1 wildcard
                        || (identity.indexOf('*', 1) != -1)
                        // Full wildcard "*." not allowed
                        || "*.".equals(identity)
                        // Disallow "*.yyy.zzz" from matching
                        // ".yyy.zzz"
                        || (name.length() < identity.length())) {
            return false;
        }

        // Drops the "*". Example: "*.example.com." gives ".example.com.".
        String suffix = identity.substring(1);
        if (!name.endsWith(suffix)) {
            // Name doesn't end in suffix
            return false;
        }

        int suffixStart = name.length() - suffix.length();
        if (suffixStart <= 0) {
            return true;
        }

        // Find the prefix of "name" being matched
        int lastCharOfPrefix = suffixStart - 1;
        // The wildcard covers exactly one label. Example: "foo.example.com." (16 chars) minus
        // ".example.com." (13 chars) leaves prefix "foo", which is accepted; "a.foo.example.com."
        // leaves "a.foo", which holds a dot and is rejected.
        if (name.lastIndexOf('.', lastCharOfPrefix) != -1) {
            // prefix has a ".", not allowed
            return false;
        }

        return true;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // An unverified peer throws SSLPeerUnverifiedException, an SSLException, so verify
            // returns false. The first certificate is the peer's own.
            Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];

            return matchesCertificate(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }
}
