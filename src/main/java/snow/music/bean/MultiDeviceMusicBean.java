/*
 * A multi-device message: an integer type code, one of the constants 0 to 4, together with
 * optional payloads (an operation string, client text, song playback state and an IP/port bean).
 */
package snow.music.bean;

public class MultiDeviceMusicBean {
   /**
    * Defaults to 0, which equals IP_PORT, so a message whose type is never set reads as an IP/port
    * message.
    */
   public int msgType; //消息的类型
    public static final  int IP_PORT=0;
    public static final  int SONG_MES=1;
    public static final  int OPERATE=2;
    public static final  int COMMUNICATION=3;
    public static final  int  DELAY=4;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    //方法的操作
    public  String operate;
    //客户端传来的信息
    public String communication;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
    //传过来的 歌曲消息
    public PlayBean playBean;

    public String getCommunication() {
        return communication;
    }

    public void setCommunication(String communication) {
        this.communication = communication;
    }

    public PlayBean getPlayBean() {
        return playBean;
    }

    public void setPlayBean(PlayBean playBean) {
        this.playBean = playBean;
    }
    public IpPostBean ipPostBean;

    public IpPostBean getIpPostBean() {
        return ipPostBean;
    }

    public void setIpPostBean(IpPostBean ipPostBean) {
        this.ipPostBean = ipPostBean;
    }
}
