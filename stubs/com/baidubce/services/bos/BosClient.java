// Stand-in for the Baidu Cloud (BCE) SDK's BosClient (object storage; the served bce-java-sdk drags in a
// large server-side dependency tree and talks to Baidu's servers): stores objects on this device, under
// <java.io.tmpdir>/bos/<bucket>/<key> (override the root with the system property "bos.root"). Requests
// without credentials are refused like the service does (BceServiceException 403), and so are session
// credentials that the STS stand-in (StsClient) did not issue or that have expired.
package com.baidubce.services.bos;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.sts.StsClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Pattern;

public class BosClient {
    private static final Pattern BUCKET = Pattern.compile("[a-z0-9][a-z0-9-]{1,61}[a-z0-9]");

    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config == null ? new BosClientConfiguration() : config;
    }

    /** The folder objects are stored under. */
    public static File storageRoot() {
        String root = System.getProperty("bos.root");
        return root != null ? new File(root) : new File(System.getProperty("java.io.tmpdir"), "bos");
    }

    public PutObjectResponse putObject(String bucketName, String key, File file) {
        if (bucketName == null || !BUCKET.matcher(bucketName).matches()) {
            throw new BceClientException("Invalid bucketName: " + bucketName);
        }
        String objectKey = key == null ? "" : key.replaceAll("^/+", "");
        if (objectKey.isEmpty() || objectKey.length() > 1024) {
            throw new BceClientException("Invalid key: " + key);
        }
        for (String part : objectKey.split("/")) {
            if (part.equals("..") || part.equals(".")) throw new BceClientException("Invalid key: " + key);
        }
        if (file == null || !file.isFile()) {
            throw new BceClientException("file should exist: " + file);
        }
        DefaultBceSessionCredentials credentials = config.getCredentials();
        if (credentials == null) {
            throw new BceServiceException("No credentials given", "AccessDenied", BceServiceException.ErrorType.Client,
                    UUID.randomUUID().toString(), 403);
        }
        StsClient.check(credentials);
        File target = new File(new File(storageRoot(), bucketName), objectKey);
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new BceClientException("cannot create " + parent);
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            try (InputStream in = new DigestInputStream(Files.newInputStream(file.toPath()), md5)) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) hex.append(String.format("%02x", b));
            return new PutObjectResponse(hex.toString());
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new BceClientException("Unable to store object " + bucketName + "/" + objectKey + ": " + e.getMessage(), e);
        }
    }
}
