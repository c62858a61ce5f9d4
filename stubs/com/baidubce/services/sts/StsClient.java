// Stand-in for the Baidu Cloud (BCE) SDK's StsClient (the security token service that hands out temporary
// BOS credentials; the real one is a Baidu server): issues a fresh random access key, secret key and
// session token valid for the requested seconds (default 43200, at most 129600) and keeps them with the
// BOS stand-in's objects, under <BosClient.storageRoot()>/.sts/, so that the BOS stand-in in this or
// another process on this machine accepts them until they expire (check).
package com.baidubce.services.sts;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.sts.model.GetSessionTokenRequest;
import com.baidubce.services.sts.model.GetSessionTokenResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

public class StsClient {
    static final int DEFAULT_SECONDS = 43200;
    static final int MAX_SECONDS = 129600;
    private static final SecureRandom RANDOM = new SecureRandom();

    public GetSessionTokenResponse getSessionToken(GetSessionTokenRequest request) {
        Integer asked = request == null ? null : request.getDurationSeconds();
        int seconds = asked == null ? DEFAULT_SECONDS : asked;
        if (seconds <= 0 || seconds > MAX_SECONDS) {
            throw new BceClientException("durationSeconds should be between 1 and " + MAX_SECONDS + ": " + seconds);
        }
        String accessKeyId = hex(16);
        String secretKey = hex(16);
        String sessionToken = hex(32);
        // to the whole second, as the service states it
        Date expiration = new Date((System.currentTimeMillis() + seconds * 1000L + 999) / 1000 * 1000);
        Properties issued = new Properties();
        issued.setProperty("accessKeyId", accessKeyId);
        issued.setProperty("secretKey", secretKey);
        issued.setProperty("expiration", String.valueOf(expiration.getTime()));
        File file = tokenFile(sessionToken);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            try (OutputStream out = Files.newOutputStream(file.toPath())) {
                issued.store(out, "STS stand-in session token");
            }
        } catch (IOException e) {
            throw new BceClientException("Unable to keep the session token: " + e.getMessage(), e);
        }
        return new GetSessionTokenResponse(accessKeyId, secretKey, sessionToken, expiration);
    }

    /**
     * What the storage service does with a request signed with these credentials: nothing when they were
     * issued here and have not expired, else the service's refusal (an unknown or expired session token:
     * InvalidSessionToken; keys that do not belong to the token: InvalidAccessKeyId / SignatureDoesNotMatch).
     */
    public static void check(DefaultBceSessionCredentials credentials) {
        String token = credentials.getSessionToken();
        Properties issued = new Properties();
        File file = token != null && token.matches("[0-9a-f]{1,128}") ? tokenFile(token) : null;
        if (file != null && file.isFile()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                issued.load(in);
            } catch (IOException e) {
                throw new BceClientException("Unable to read the session token: " + e.getMessage(), e);
            }
        }
        String expiration = issued.getProperty("expiration");
        if (expiration == null) {
            throw refused("The session token is invalid", "InvalidSessionToken", 400);
        }
        if (System.currentTimeMillis() >= Long.parseLong(expiration)) {
            throw refused("The session token has expired", "InvalidSessionToken", 400);
        }
        if (!issued.getProperty("accessKeyId").equals(credentials.getAccessKeyId())) {
            throw refused("The access key does not belong to the session token", "InvalidAccessKeyId", 403);
        }
        if (!issued.getProperty("secretKey").equals(credentials.getSecretKey())) {
            throw refused("The request signature does not match", "SignatureDoesNotMatch", 403);
        }
    }

    private static BceServiceException refused(String message, String code, int status) {
        return new BceServiceException(message, code, BceServiceException.ErrorType.Client,
                UUID.randomUUID().toString(), status);
    }

    private static File tokenFile(String sessionToken) {
        return new File(new File(BosClient.storageRoot(), ".sts"), sessionToken + ".properties");
    }

    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder text = new StringBuilder();
        for (byte b : random) text.append(String.format("%02x", b));
        return text.toString();
    }
}
