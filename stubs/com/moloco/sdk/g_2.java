package com.moloco.sdk;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * Stand-in for the Moloco SDK's bid token response message under its shrunk name (protobuf, not served): the token
 * (field 1, b), its key (field 2, d) and its optional settings (field 3, c, whose field 1 is read by c()), read with
 * protobuf's reader.
 */
public final class g_2 {
    private String token = "";
    private String key = "";
    private Settings settings;

    public static g_2 f(byte[] bytes) throws InvalidProtocolBufferException {
        g_2 message = new g_2();
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag >>> 3) {
                    case 1: message.token = input.readString(); break;
                    case 2: message.key = input.readString(); break;
                    case 3: message.settings = Settings.parse(input.readBytes().toByteArray()); break;
                    default: input.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return message;
    }

    public String b() {
        return token;
    }

    public String d() {
        return key;
    }

    public boolean e() {
        return settings != null;
    }

    public Settings c() {
        return settings != null ? settings : new Settings();
    }

    public static final class Settings {
        private long value;

        static Settings parse(byte[] bytes) throws IOException {
            Settings settings = new Settings();
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag >>> 3 == 1) settings.value = input.readInt64(); else input.skipField(tag);
            }
            return settings;
        }

        public long c() {
            return value;
        }
    }
}
