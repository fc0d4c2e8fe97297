/*
 * Joins a UDP multicast group, announces this client with periodic heartbeat datagrams, and shows
 * live game values that arrive over the same group. A send thread and a heartbeat listener share
 * sendPort and start together; a ServerHello seen by the listener slows the heartbeat and starts a
 * third thread on receivePort for game data. That thread turns each datagram into a hex string,
 * rebuilds whole length-prefixed packets, and splits a ServerData payload into tag-length-value
 * records that are posted to the UI thread and written into TextViews. The threads share
 * isSocketFlag, sendDataType, sleepTime and the three socket fields. onStop sends a farewell
 * heartbeat and closes every socket, and onRestart waits for that to finish before starting over.
 */
package com.vellevel.simulator.activity.uigame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.config.game.GameUpdParam;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

public class GameMeterDataActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Display fields bound in initView and written only by setParmaValue on the UI thread, each
     * chosen by the tag byte of a payload record.
     */
    TextView tv_num11;
    TextView tv_num12;
    TextView tv_num13;
    TextView tv_num14;
    TextView tv_num21;
    TextView tv_num22;
    TextView tv_num23;
    TextView tv_num24;
    TextView tv_num31;
    TextView tv_num32;
    TextView tv_num33;
    TextView tv_num34;
    TextView tv_num4;
    TextView tv_meter_num81;
    TextView tv_meter_num82;
    TextView tv_meter_num83;
    TextView tv_num5;
    TextView tv_center_num;
    TextView tv_num9;
    TextView tv_num6;
    TextView tv_num10;
    TextView tv_left_num11;
    TextView tv_right_num11;
    TextView tv_num7;
    TextView tv_meter_num121;
    TextView tv_meter_num122;
    TextView tv_meter_num123;
    TextView tv_meter_num124;
    TextView tv_meter_num13;
    TextView tv_meter_num14;
    TextView tv_meter_num15;
    TextView tv_meter_num16;
    TextView tv_meter_num17;
    RelativeLayout rl_data_view;
    private Context mContext;
    public Gson gson;
    private Dialog loadingDialog;
    /**
     * Send socket and heartbeat listener both bind sendPort, the game-data socket binds
     * receivePort; stopSocketClient leaves the group, closes each one and sets it back to null.
     */
    private MulticastSocket mSendSocket = null;
    private MulticastSocket mHeartbeatSocket = null;
    private MulticastSocket mReceiveSocket = null;
    private InetAddress groupAddress;//组播地址对象
    private InetAddress localAddress;//本地地址对象
    /**
     * Loop condition of all three socket threads; the stop thread clears it and onRestart sets it
     * again only after the old threads have ended.
     */
    private boolean isSocketFlag = true;
    /**
     * Milliseconds between heartbeats: 3000 while waiting for the server, 30000 once it has
     * answered. The send loop reads it on each pass, so a change takes effect after the sleep
     * already in progress.
     */
    private int sleepTime = 3000;
    private PowerManager.WakeLock wakeLock;
    private Thread sendThread;//心跳发送线程
    private Thread stopThread;//关闭组播线程

    /**
     * Defaults only: onCreate replaces receivePort and groupIp from the intent, while sendPort
     * stays fixed for sending and for the heartbeat listener.
     */
    private int sendPort = 6550;
    private int receivePort = 6551;
    private String groupIp = "224.0.0.251";

    /**
     * 1 until a ServerHello or ServerData arrives, then 2; the `<= 1` checks also use it so the
     * "connected" toast and the switch happen once per connection. The stop thread sends type 3
     * directly without changing it.
     */
    private int sendDataType = 1;//发送心跳数据类型
    private int subscribeGameType;//订阅游戏类型
    private String guidMD5;
    /**
     * Counts hex characters, two per byte, of the packet being rebuilt; 0 means the next buffered
     * bytes begin a new packet with its length field.
     */
    private int dataLength = 0;//数据包长度
    private String subDataBody = "";//数据包粘包缓存
    private String subHeartbeatBody = "";//心跳数据包粘包缓存
    private int heartbeatLength = 0;//心跳数据包粘包长度
    /**
     * Upper bound for a declared packet length; a length of 0, below 0 or above this makes the
     * buffered data be dropped.
     */
    private static final int MAX_PACKET_LENGTH = 65535;//UDP数据报最大长度

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity in memory.
     */
    public static class MyHandler extends Handler {
        WeakReference<GameMeterDataActivity> mWeakReference;

        public MyHandler(GameMeterDataActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final GameMeterDataActivity activity = mWeakReference.get();
            switch (msg.what) {

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemUiVisibility();
        setContentView(R.layout.activity_game_meter_data);
        // Opened before any socket is created so multicast datagrams reach the app; closed again
        // in onDestroy.
        WifiUtil.getInstance().openMulticastLock();//开启组播锁
        // The extras must be read before initData, because initAddSocket resolves groupIp and the
        // receiver binds receivePort.
        groupIp = getIntent().getStringExtra("groupIp");
        receivePort = getIntent().getIntExtra("receivePort", 6551);
        subscribeGameType = getIntent().getIntExtra("subscribeGameType", 1);
        LogUtils.e("组播IP:   " + groupIp + "   游戏端口：" + receivePort + "  游戏类型：" + subscribeGameType);
        UIUtils.showToastSafe("组播IP:   " + groupIp + "   游戏端口：" + receivePort + "  游戏类型：" + subscribeGameType);
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        // Registered here and undone in onDestroy: AppManager tracking and the EventBus
        // subscription.
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        gson = new Gson();
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        tv_num11 = findViewById(R.id.tv_num11);
        tv_num12 = findViewById(R.id.tv_num12);
        tv_num13 = findViewById(R.id.tv_num13);
        tv_num14 = findViewById(R.id.tv_num14);
        tv_num21 = findViewById(R.id.tv_num21);
        tv_num22 = findViewById(R.id.tv_num22);
        tv_num23 = findViewById(R.id.tv_num23);
        tv_num24 = findViewById(R.id.tv_num24);
        tv_num31 = findViewById(R.id.tv_num31);
        tv_num32 = findViewById(R.id.tv_num32);
        tv_num33 = findViewById(R.id.tv_num33);
        tv_num34 = findViewById(R.id.tv_num34);
        tv_num4 = findViewById(R.id.tv_num4);
        tv_meter_num81 = findViewById(R.id.tv_meter_num81);
        tv_meter_num82 = findViewById(R.id.tv_meter_num82);
        tv_meter_num83 = findViewById(R.id.tv_meter_num83);
        tv_num5 = findViewById(R.id.tv_num5);
        tv_center_num = findViewById(R.id.tv_center_num);
        tv_num9 = findViewById(R.id.tv_num9);
        tv_num6 = findViewById(R.id.tv_num6);
        tv_num10 = findViewById(R.id.tv_num10);
        tv_left_num11 = findViewById(R.id.tv_left_num11);
        tv_right_num11 = findViewById(R.id.tv_right_num11);
        tv_num7 = findViewById(R.id.tv_num7);
        tv_meter_num121 = findViewById(R.id.tv_meter_num121);
        tv_meter_num122 = findViewById(R.id.tv_meter_num122);
        tv_meter_num123 = findViewById(R.id.tv_meter_num123);
        tv_meter_num124 = findViewById(R.id.tv_meter_num124);
        tv_meter_num13 = findViewById(R.id.tv_meter_num13);
        tv_meter_num14 = findViewById(R.id.tv_meter_num14);
        tv_meter_num15 = findViewById(R.id.tv_meter_num15);
        tv_meter_num16 = findViewById(R.id.tv_meter_num16);
        tv_meter_num17 = findViewById(R.id.tv_meter_num17);
        rl_data_view = findViewById(R.id.rl_data_view);
    }

    private void initData() {
        initAddSocket();
    }

    @Subscribe
    public void onEventRefresh(Message msg) {
    }

    /**
     * Resolves the group and Wi-Fi addresses, then starts the heartbeat sender and the heartbeat
     * listener; the game-data receiver starts later from setSubscriptionType. On
     * UnknownHostException the error is only printed and the address fields keep their earlier
     * values.
     */
    private void initAddSocket() {
        try {
            groupAddress = InetAddress.getByName(groupIp);
            localAddress = InetAddress.getByName(WifiUtil.getInstance().getLocalIPAddress());
            LogUtils.e("本机IP:   " + WifiUtil.getInstance().getLocalIPAddress());

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Computed on each start and put into every heartbeat this client sends.
        guidMD5 = GameUpdParam.getMd5();

        sendHeartbeatData();
        initReceiveHeartbeatData();
    }

    /*****************************广播心跳***********************************/

    private void sendHeartbeatData() {
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (groupAddress.isMulticastAddress()) {
                        // Bound to sendPort and sending to the same port, so other members
                        // listening there receive the heartbeat; setNetworkInterface picks the
                        // interface that owns the local Wi-Fi address.
                        mSendSocket = new MulticastSocket(sendPort);
                        mSendSocket.setTimeToLive(255);
                        mSendSocket.setNetworkInterface(NetworkInterface.getByInetAddress(localAddress));
                        mSendSocket.joinGroup(groupAddress);//加入组播
                        // Passing true asks the system to disable loopback, which is only a hint,
                        // so heartbeatReceiveData still drops client-type packets.
                        mSendSocket.setLoopbackMode(true);

                        while (isSocketFlag && mSendSocket != null) {
                            // Built again on each pass so a change of sendDataType from 1 to 2, or
                            // back, is sent on the next heartbeat.
                            byte[] data = GameUpdParam.getHeartbeatData(guidMD5, subscribeGameType, sendDataType);
                            LogUtils.e("发送数据: " + HexUtil.encodeHexStr(data));
                            DatagramPacket dataPacket = new DatagramPacket(data, data.length, groupAddress, sendPort);
                            mSendSocket.send(dataPacket);
                            // An interrupt from onRestart ends this sleep with
                            // InterruptedException, which leaves the loop and runs the finally
                            // block.
                            Thread.sleep(sleepTime);
                        }
                    } else {
                        UIUtils.showToastSafe("服务地址不可用");
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                    LogUtils.e("发送数据异常：" + e.getMessage());
                } finally {
                    try {
                        // The stop thread may already have closed this socket and set it to null,
                        // so the null check keeps this cleanup from running twice.
                        if (mSendSocket != null) {//退出组播并关闭发送对象
                            mSendSocket.leaveGroup(groupAddress);
                            mSendSocket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sendThread.start();
    }

    /***************************接收游戏UDP组播数据start************************************/
    private synchronized void initReceiveData() {
        if (mReceiveSocket != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (groupAddress.isMulticastAddress()) {
                        mReceiveSocket = new MulticastSocket(receivePort);
                        mReceiveSocket.setTimeToLive(255);
                        mReceiveSocket.setNetworkInterface(NetworkInterface.getByInetAddress(localAddress));
                        mReceiveSocket.joinGroup(groupAddress);//加入组播
                        mReceiveSocket.setLoopbackMode(true);

                        // A datagram longer than 2048 bytes is cut to the buffer size by receive,
                        // and the excess is lost.
                        int readBufferSupplierSize = 2048;
                        byte[] readBuffer = new byte[readBufferSupplierSize];
                        DatagramPacket dataPacket = new DatagramPacket(readBuffer, readBufferSupplierSize, groupAddress, receivePort);

                        while (isSocketFlag && mReceiveSocket != null && !mReceiveSocket.isClosed()) {
                            mReceiveSocket.receive(dataPacket);
                            // Only getLength() bytes belong to this datagram; the rest of the
                            // reused buffer still holds older bytes.
                            final byte[] data = new byte[dataPacket.getLength()];
                            System.arraycopy(dataPacket.getData(), 0, data, 0, dataPacket.getLength());
                            // The hex form is what analysisReceiveData buffers, so all its lengths
                            // are counted in hex characters.
                            String dataStr = HexUtil.encodeHexStr(data);
                            String ip = dataPacket.getAddress().getHostAddress();
                            analysisReceiveData(dataStr, ip);
                        }


                    } else {
                        UIUtils.showToastSafe("服务地址不可用");
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //解析处理接收到的数据
    private synchronized void analysisReceiveData(String dataStr, String ip) {
        try {
            subDataBody += dataStr;
            int BodySubLength = 0;//每条数据的Body数据长度
            if (dataLength == 0) {
                int subBodyInt = HexUtil.bytesToInt(HexUtil.decodeHex(subDataBody), 0);
                if (subBodyInt <= 0 || subBodyInt > MAX_PACKET_LENGTH) {
                    subDataBody = "";
                    LogUtils.e(ip + "  组播接收数据长度无效：" + subBodyInt);
                    return;
                }
                // The declared length counts the whole packet including its own 4-byte field,
                // because the cut below starts at the length field.
                dataLength = subBodyInt * 2;//数据包总长度
            }
            LogUtils.e(ip + "  " + dataLength + "  " + dataStr.length() + "  组播接收Body数据：" + subDataBody);
            if (subDataBody.length() < dataLength) return;

            String data = "";
            if (subDataBody.length() > dataLength) {
                data = subDataBody.substring(0, dataLength);
                subDataBody = subDataBody.substring(dataLength, subDataBody.length());
            } else {
                data = subDataBody;
                subDataBody = "";
            }
            // The local dataLength below shadows this field, so the reset here is not changed by
            // the parse.
            dataLength = 0;//重新置0，为下一条数据做准备
            StringBuilder logStr = new StringBuilder();
            byte[] dataHex = HexUtil.decodeHex(data);
            int dataLength = HexUtil.bytesToInt(dataHex, 0);//此包Data数据长度
            logStr.append("  数据包总长度：" + dataLength);
            int subscriptionType = HexUtil.bytesToInt(dataHex, 4);//此包Data类别
            logStr.append("  数据订阅类型：" + subscriptionType);
            // ServerData counts as a server answer just as ServerHello does: heartbeats switch to
            // type 2 and 30 s. The receiver does not need to be started here, since this data came
            // in on it.
            if (subscriptionType == GameUpdParam.ServerData) {
                if (sendDataType <= 1) {
                    UIUtils.showToastSafe("游戏连接成功");
                    sendDataType = 2;
                    sleepTime = 30000;
                }
                // Offsets are in bytes from the start of the packet: header code at 8, name length
                // at 12, name at 16, then payload type, payload length and payload. Example: a
                // name length of 5 puts the name at 16–20, payload type at 21, payload length at
                // 25 and the payload from 29.
                int headerCode = HexUtil.bytesToInt(dataHex, 8);
                BodySubLength += 8;
                int nameLength = HexUtil.bytesToInt(dataHex, 4 + BodySubLength);
                BodySubLength += 4;
                String name = HexUtil.getStrData(dataHex, 4 + BodySubLength, nameLength);
                BodySubLength += nameLength;
                int PayloadType = HexUtil.bytesToInt(dataHex, 4 + BodySubLength);
                BodySubLength += 4;
                int PayloadLength = HexUtil.bytesToInt(dataHex, 4 + BodySubLength);//负载长度
                BodySubLength += 4;
                byte[] Payload = HexUtil.getByteData(dataHex, 4 + BodySubLength, PayloadLength);
                LogUtils.e("接收解析Body数据：" + logStr.toString());
                // getDataFloat returns the offset after the record it read, and each record takes
                // at least two bytes, so x always moves forward.
                for (int x = 0; x < Payload.length; ) {
                    x = getDataFloat(Payload, x);
                }
            }
        } catch (Exception e) {
            subDataBody = "";
            LogUtils.e("接收解析Body数据异常: " + e.getMessage());
        }
    }

    //解析一条 标记+长度+数据 的记录，返回下一条记录的位置
    private int getDataFloat(byte[] Payload, int x) {
        int datakey = HexUtil.byteToInt(Payload[0 + x]);//数据标记
        x++;
        int dataLengthTwo = HexUtil.byteToInt(Payload[0 + x]);//数据长度
        x++;
        byte[] datas = HexUtil.getByteData(Payload, 0 + x, dataLengthTwo);
        String datastr = "";
        // Any 4-byte value is decoded as a float; values of any other length go through getStrData
        // as text.
        if (dataLengthTwo == 4) {//4字节数据按float解析
            float dataf = getFloat(datas);
            datastr += dataf;
        } else {
            String dataf = HexUtil.getStrData(Payload, 0 + x, dataLengthTwo);
            datastr += dataf;
        }
        x += dataLengthTwo;
        final String finalDataStr = datastr;
        // Runs on a socket thread, so the view update is posted to the UI thread; finalDataStr is
        // a final copy for the anonymous class to capture.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setParmaValue(datakey, finalDataStr);
            }
        });
        return x;
    }

    /**
     * Puts the four bytes together with the lowest byte first. Example: 00 00 80 3F gives
     * 0x3F800000, which is 1.0f.
     */
    public static float getFloat(byte[] arr) {
        int accum = 0;
        accum |= (arr[0] & 0xff) << 0;
        accum |= (arr[1] & 0xff) << 8;
        accum |= (arr[2] & 0xff) << 16;
        accum |= (arr[3] & 0xff) << 24;
        return Float.intBitsToFloat(accum);
    }


    /***************************接收游戏UDP组播数据end************************************/

    /***************************接收心跳UDP组播数据开始************************************/

    private void initReceiveHeartbeatData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (groupAddress.isMulticastAddress()) {
                        mHeartbeatSocket = new MulticastSocket(sendPort);
                        mHeartbeatSocket.setTimeToLive(255);
                        mHeartbeatSocket.setNetworkInterface(NetworkInterface.getByInetAddress(localAddress));
                        mHeartbeatSocket.joinGroup(groupAddress);//加入组播
                        mHeartbeatSocket.setLoopbackMode(true);

                        int readBufferSupplierSize = 2048;

                        byte[] readBuffer = new byte[readBufferSupplierSize];

                        DatagramPacket dataPacket = new DatagramPacket(readBuffer, readBufferSupplierSize, groupAddress, sendPort);

                        // Closing the socket from the stop thread makes the blocked receive throw
                        // SocketException, which ends this loop.
                        while (isSocketFlag && mHeartbeatSocket != null && !mHeartbeatSocket.isClosed()) {
                            mHeartbeatSocket.receive(dataPacket);
                            final byte[] data = new byte[dataPacket.getLength()];
                            System.arraycopy(dataPacket.getData(), 0, data, 0, dataPacket.getLength());
                            String dataStr = HexUtil.encodeHexStr(data);
                            String ip = dataPacket.getAddress().getHostAddress();
                            heartbeatReceiveData(dataStr, ip);
                        }
                    } else {
                        UIUtils.showToastSafe("服务地址不可用");
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //解析接收到的心跳数据
    private void heartbeatReceiveData(String dataStr, String ip) {

        try {
            byte[] data = HexUtil.decodeHex(dataStr);
            int dataLength = HexUtil.bytesToInt(data, 0);
            int subscriptionType = HexUtil.bytesToInt(data, 4);
            if (subscriptionType == GameUpdParam.ClientHello || subscriptionType == GameUpdParam.ClientJump) {
                return;
            }
            LogUtils.e(ip + "  dataLength  " + dataLength + "   " + data.length + "  组播接收包头数据   " + dataStr);
            setSubscriptionType(subscriptionType);
            StringBuilder logStr = new StringBuilder();
            logStr.append("  数据包长度总长度：" + dataLength);
            logStr.append("  包头码：" + subscriptionType);
            LogUtils.e("解析包头数据：" + logStr.toString());
        } catch (Exception e) {
            LogUtils.e("解析包头数据异常");
        }
    }

    //按包长度拼接并解析心跳数据
    private synchronized void analysisHeartbeatData(String dataStr, String ip) {
        try {
            subHeartbeatBody += dataStr;
            if (heartbeatLength == 0) {
                int heartbeatInt = HexUtil.bytesToInt(HexUtil.decodeHex(subHeartbeatBody), 0);
                if (heartbeatInt <= 0 || heartbeatInt > MAX_PACKET_LENGTH) {
                    subHeartbeatBody = "";
                    LogUtils.e(ip + "  组播接收心跳数据长度无效：" + heartbeatInt);
                    return;
                }
                heartbeatLength = heartbeatInt * 2;
            }
            LogUtils.e(ip + "  " + heartbeatLength + "  " + dataStr.length() + "  组播接收心跳数据：" + subHeartbeatBody);
            if (subHeartbeatBody.length() < heartbeatLength) return;

            String data;
            if (subHeartbeatBody.length() > heartbeatLength) {
                data = subHeartbeatBody.substring(0, heartbeatLength);
                subHeartbeatBody = subHeartbeatBody.substring(heartbeatLength, subHeartbeatBody.length());
            } else {
                data = subHeartbeatBody;
                subHeartbeatBody = "";
            }
            heartbeatLength = 0;//重新置0，为下一条数据做准备
            byte[] dataHex = HexUtil.decodeHex(data);
            String lengthLog = "  数据包总长度：" + HexUtil.bytesToInt(dataHex, 0);
            int subscriptionType = HexUtil.bytesToInt(dataHex, 4);
            setSubscriptionType(subscriptionType);
            String typeLog = "  数据订阅类型：" + subscriptionType;
            LogUtils.e("组播接收心跳数据：" + lengthLog + typeLog);
        } catch (Exception e) {
            LogUtils.e("组播接收心跳数据：" + e.getMessage());
        }
    }

    /***************************接收心跳UDP组播数据结束************************************/

    private void setSubscriptionType(int subscriptionType) {
        if (subscriptionType == GameUpdParam.ServerHello) {
            if (sendDataType <= 1) {
                UIUtils.showToastSafe("游戏连接成功");
                sendDataType = 2;
                sleepTime = 30000;
                initReceiveData();
            }
        } else if (subscriptionType == GameUpdParam.ServerBye) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIUtils.showToastSafe("游戏断开重连中..");
                    sendDataType = 1;
                    sleepTime = 3000;
                }
            });
        }
    }

    /**
     * 根据数据标记更新对应的显示控件
     */
    private void setParmaValue(int key, String str) {

        switch (key) {
            case 0xA5:
                float str1 = Float.valueOf(str);
                tv_num11.setText("" + (int) str1);
                break;
            case 0xA6:
                float str2 = Float.valueOf(str);
                tv_num12.setText("" + (int) str2);
                break;
            case 0xA7:
                float str3 = Float.valueOf(str);
                tv_num13.setText("" + (int) str3);
                break;
            case 0xA8:
                float str4 = Float.valueOf(str);
                tv_num14.setText("" + (int) str4);
                break;
            case 0xA9:
                float str5 = Float.valueOf(str);
                tv_num21.setText("" + (int) str5);
                break;
            case 0xAa:
                float str6 = Float.valueOf(str);
                tv_num22.setText("" + (int) str6);
                break;
            case 0xAb:
                float str7 = Float.valueOf(str);
                tv_num23.setText("" + (int) str7);
                break;
            case 0xAC:
                float str8 = Float.valueOf(str);
                tv_num24.setText("" + (int) str8);
                break;
            case 0xAD:
                float str9 = Float.valueOf(str);
                tv_num31.setText("" + (int) str9);
                break;
            case 0xAE:
                float str10 = Float.valueOf(str);
                tv_num32.setText("" + (int) str10);
                break;
            case 0xAf:
                float str11 = Float.valueOf(str);
                tv_num33.setText("" + (int) str11);
                break;
            case 0xB0:
                float str12 = Float.valueOf(str);
                tv_num34.setText("" + (int) str12);
                break;
            case 0xD4:
                tv_num4.setText("+" + str);
                break;


            case 0xA3:
                tv_meter_num81.setText("" + str);
                break;
            case 0xA1:
                tv_meter_num82.setText("" + str);
                break;
            case 0xA2:
                tv_meter_num83.setText("" + str);
                break;
            case 0xD9:
                float str13 = Float.valueOf(str);
                tv_center_num.setText("" + (int) str13);
                break;
            case 0xD7:
                float str14 = Float.valueOf(str);
                tv_num9.setText("" + (int) str14);
                break;
            case 0xD8:
                float str15 = Float.valueOf(str);
                tv_num5.setText("" + (int) str15);
                break;


            case 0xC1:
                tv_num10.setText("" + str);
                break;
            case 0xB7:
                float str16 = Float.valueOf(str);
                tv_right_num11.setText("" + (int) str16);
                break;
            case 0xB8:
                float str17 = Float.valueOf(str);
                tv_left_num11.setText("" + (int) str17);
                break;
            case 0xB6:
                tv_meter_num122.setText("" + str);
                break;
            case 0xB5:
                tv_meter_num123.setText("" + str);
                break;
            case 0xB4:
                tv_meter_num124.setText("" + str);
                break;
            case 0xB3:
                tv_meter_num121.setText("" + str);
                break;


            case 0xC2:
                tv_meter_num13.setText("" + str);
                break;
            case 0xC3:
                tv_meter_num14.setText("" + str);
                break;
            case 0xC4:
                tv_meter_num17.setText("" + str);
                break;
            case 0xC5:
                tv_num7.setText("" + str);
                break;
            case 0xBD:
                tv_meter_num15.setText("" + str);
                break;
            case 0xBE:
                tv_meter_num16.setText("" + str);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_data_view:
                systemUiVisibility();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WifiUtil.getInstance().closeMulticastLock();
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().finishActivity(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopSocketClient();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        systemUiVisibility();
        final Thread pendingStop = stopThread;
        final Thread pendingSend = sendThread;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pendingStop != null) {
                        pendingStop.join();
                    }
                    if (pendingSend != null) {
                        pendingSend.interrupt();
                        pendingSend.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (GameMeterDataActivity.this) {
                    subDataBody = "";
                    dataLength = 0;
                }
                sendDataType = 1;
                sleepTime = 3000;
                isSocketFlag = true;
                initAddSocket();
            }
        }).start();
    }

    /**
     * Releases the wake lock at once, then does the network shutdown on a thread because socket
     * calls may not run on the main thread.
     */
    private void stopSocketClient() {
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable throwable) {
                LogUtils.e("屏幕常亮异常：" + throwable.getMessage());
            }
        }
        stopThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSendSocket != null) {
                        // A type-3 heartbeat goes out before the flag is cleared and the sockets
                        // are closed, while the send socket is still open.
                        byte[] data = GameUpdParam.getHeartbeatData(guidMD5, subscribeGameType, 3);
                        DatagramPacket dataPacket = new DatagramPacket(data, data.length, InetAddress.getByName(groupIp), sendPort);
                        mSendSocket.send(dataPacket);
                    }
                    // Clearing the flag ends the send loop after its sleep; the receivers end when
                    // their sockets close below.
                    if (isSocketFlag) {
                        isSocketFlag = false;
                    }


                    if (mSendSocket != null) {//退出组播并关闭，对象赋值为null
                        try {
                            mSendSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Setting the field to null afterwards makes the sender's finally block
                        // and later stops skip this socket.
                        mSendSocket.close();
                        mSendSocket.disconnect();
                        mSendSocket = null;
                    }
                    if (mReceiveSocket != null) {//退出组播并关闭，对象赋值为null
                        try {
                            mReceiveSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mReceiveSocket.close();
                        mReceiveSocket.disconnect();
                        mReceiveSocket = null;
                    }
                    if (mHeartbeatSocket != null) {//退出组播并关闭，对象赋值为null
                        try {
                            mHeartbeatSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mHeartbeatSocket.close();
                        mHeartbeatSocket.disconnect();
                        mHeartbeatSocket = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        stopThread.start();

    }

    @SuppressLint("InvalidWakeLockTag")
    private void systemUiVisibility() {
        View decorView = GameMeterDataActivity.this.getWindow().getDecorView();
        if (decorView.getSystemUiVisibility() != (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            wakeLock.acquire();
        }
    }

}
