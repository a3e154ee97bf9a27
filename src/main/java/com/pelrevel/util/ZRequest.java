/*
 * Builds the message sent to the project server for an order. It carries user, key, order, amount
 * and time fields plus a signature. Callers chain Builder setters and call build, which copies
 * every field across. If no sign was set, the constructor computes it as an MD5 hex digest of
 * fields joined in a fixed order.
 */
package com.pelrevel.util;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 请求参数给项目服务器的消息体
 *
 *
 */
public class ZRequest implements Serializable {
    public String platfrom;
    public String uid;
    public String gkey;
    public String skey;
    public String pkey;
    public String order_id;
    public String ext;
    public String money;
    public String time;
    public String sign;

    public ZRequest(){

    }
    public ZRequest(Builder builder){
        platfrom = builder.platfrom;
        uid = builder.uid;
        gkey = builder.gkey;
        skey = builder.skey;
        order_id = builder.order_id;
        ext = builder.ext;
        money = builder.money;
        time = builder.time;
        pkey = builder.pkey;
        sign = builder.sign;
        // An explicitly set sign is kept unchanged, so a signature computed elsewhere can be
        // passed through.
        if(sign == null){
            // Order matters for the digest: uid, gkey, skey, time, order_id, money, then "#" and
            // pkey. platfrom and ext are not included, and a null field concatenates as the text
            // null.
            sign = MD5(uid + gkey + skey + time + order_id + money + "#" + pkey);
        }
    }

    /**
     * Returns the lowercase hex MD5 digest of content's UTF-8 bytes, 32 characters for the 16-byte
     * digest, or null if MD5 or UTF-8 is unavailable.
     */
    public String MD5(String content) {
        String ret = null;
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes("utf-8"));
            byte[] b;
            b = digest.digest();
            int i;
            StringBuffer buf = new StringBuffer();
            for(int offset=0; offset < b.length; offset++){
                // Java bytes are signed, so a negative byte is shifted into 0-255; for example -1
                // becomes 255, giving ff.
                i = b[offset];
                if (i<0) {
                    i +=256;
                }
                // Pads values below 16 to two digits, so 10 becomes 0a rather than a.
                if (i<16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            ret = buf.toString().toLowerCase(Locale.CHINA);
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return ret;
    }

    public static class Builder{
        String platfrom;
        String uid;
        String gkey;
        String skey;
        String pkey;
        String order_id;
        String ext;
        String money;
        String time;
        String sign;

        public Builder(){

        }

        public Builder platfrom(String val){
            platfrom = val;
            return this;
        }

        public Builder uid(String val){
            uid = val;
            return this;
        }

        public Builder gkey(String val){
            gkey = val;
            return this;
        }

        public Builder skey(String val){
            skey = val;
            return this;
        }

        public Builder pkey(String val){
            pkey = val;
            return this;
        }

        public Builder order_id(String val){
            order_id = val;
            return this;
        }

        public Builder ext(String val){
            ext = val;
            return this;
        }

        public Builder money(String val){
            money = val;
            return this;
        }

        public Builder time(String val){
            time = val;
            return this;
        }

        public Builder sign(String val){
            sign = val;
            return this;
        }

        public ZRequest build(){
            return new ZRequest(this);
        }


    }


}
