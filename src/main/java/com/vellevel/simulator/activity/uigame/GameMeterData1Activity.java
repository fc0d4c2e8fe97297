/*
 * Shows a full-screen racing dashboard whose text fields are filled from telemetry received over
 * UDP multicast. onCreate runs initView, which finds the views and calls initData; that sets up
 * the 21-cell light grid and starts two threads, one sending heartbeats to the group and one
 * receiving datagrams. Each datagram is hex-encoded and passed to analysisReceiveData, which
 * rebuilds length-prefixed packets in subDataBody and dataLength and walks the id/length/value
 * entries of server-data packets. Each entry is then posted to the UI thread for setParmaValue.
 * onStop ends both threads through isSocketFlag and stopSocketClient, and onRestart clears the
 * state and opens the sockets again.
 */
package com.vellevel.simulator.activity.uigame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.GameMeterView1Adapter;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.config.game.GameUpdParam;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 仪表显示 1
 */
public class GameMeterData1Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in initView before initData runs, because initAdapter passes it to the grid
     * layout manager and the adapter.
     */
    private Context mContext;
    public Gson gson;
    private Dialog loadingDialog;
    private String guidMD5;//guid的md5字符串
    private InetAddress groupAddress;//多播组地址

    private MulticastSocket mSendSocket = null;// 组播发送数据
    private MulticastSocket mReceiveSocket = null;// 组播接收数据
    private Thread heartbeatThread;// 心跳发送线程
    /**
     * Loop condition for both socket threads: stopSocketClient clears it and onRestart sets it
     * back to true before the threads are started again.
     */
    private boolean isSocketFlag = true;
    /**
     * 180000 ms is 3 minutes between heartbeats.
     */
    private int sleepTime = 180000;//心跳间隔毫秒
    /**
     * Multicast time-to-live applied to both sockets.
     */
    private int timeToLive = 4;
    /**
     * Heartbeats are sent to the group on this port, and the send socket is also bound to it.
     */
    private int sendPort = 6550;// 组播通讯的发送端口
    /**
     * The receive socket binds to this port, so telemetry must be sent to the group on 6551.
     */
    private int receivePort = 6551;// 组播通讯的接收端口
    private String groupIp = "239.156.23.178";// 组播地址

    /**
     * Passed to every heartbeat: starts at 1, analysisReceiveData sets it to 2 on the first
     * server-data packet, onRestart resets it to 1, and stopSocketClient sends 3 in its final
     * message.
     */
    private int sendDataType = 1;//发送数据类型
    private int subscribeGameType = 1;//订阅游戏类型
    /**
     * Length in hex characters of the packet being assembled; 0 means its 4-byte length header has
     * not been read yet.
     */
    private int dataLength = 0;
    /**
     * Hex characters received but not yet consumed, which may hold a partial packet or the start
     * of the next one.
     */
    private String subDataBody = "";
    private MyHandler myHandler;
    private List<Boolean> listImg;
    private GameMeterView1Adapter view1Adapter;

    TextView tv_tyre_pres1;
    TextView tv_tyre_pres2;
    TextView tv_tyre_pres3;
    TextView tv_tyre_pres4;
    TextView tv_tyre_temp1;
    TextView tv_tyre_temp2;
    TextView tv_tyre_temp3;
    TextView tv_tyre_temp4;
    TextView tv_map_num;
    TextView tv_tc_num;
    TextView tv_abs_num;
    TextView tv_fuel_num;
    TextView tv_left_gears;
    TextView tv_centre_gears;
    TextView tv_right_gears;
    RecyclerView rlv_rotate_speed;
    TextView tv_gear_num;
    TextView tv_speed_num;
    TextView tv_oil_quantity;
    TextView tv_lap_num;
    TextView tv_ranking_num;
    TextView tv_delta_num;
    TextView tv_lap_time;
    TextView tv_best_lap;
    TextView tv_last_lap;
    TextView tv_brake_bias;
    TextView v_oil_temp;
    TextView tv_water_temp;
    TextView v_oil_press;
    TextView tv_fuel_press;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemUiVisibility();
        setContentView(R.layout.activity_game_meter_data1);
        initView();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 隐藏状态栏和底部导航栏
     */
    private void systemUiVisibility() {
        final View decorView = getWindow().getDecorView();
        // Compares the whole flag value, so the two flags are set again if any other flag is also
        // present.
        if (decorView.getSystemUiVisibility() != (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static class MyHandler extends Handler {
        WeakReference<GameMeterData1Activity> mWeakReference;

        public MyHandler(GameMeterData1Activity activity) {
            mWeakReference = new WeakReference<GameMeterData1Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int msgInt = msg.what;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WifiUtil.getInstance().closeMulticastLock();
        // Matches the register in initView; EventBus would otherwise keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        // Removes the entry that initView added to AppManager.
        AppManager.getInstance().finishActivity(this);
    }


    @Subscribe
    public void onEventRefresh(Message msg) {

    }

    /**
     * Runs from the end of initView, because initAdapter needs rlv_rotate_speed and the threads
     * started here can post updates to the text views.
     */
    private void initData() {
        initAdapter();
        initHandler();
        initAddSocket();
    }

    private void initHandler() {
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    private void initAddSocket() {
        try {
            // groupIp is a literal address, so getByName parses it instead of doing a name lookup.
            groupAddress = InetAddress.getByName(groupIp);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // The subscription type and the guid MD5 from GameUpdParam go into every heartbeat and
        // into the final stop message.
        subscribeGameType = GameUpdParam.AssettoCorsaTelemetryDDP;
        guidMD5 = GameUpdParam.getMd5();
        // Both threads start at once and run independently, sharing only the fields of this
        // activity.
        sendHeartbeatData();
        initReceiveData();
    }


    /**
     * 初始化多播数据
     */
    private void initReceiveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the address is not multicast, a toast is shown and the thread ends
                    // without opening a socket.
                    if (!groupAddress.isMulticastAddress()) {
                        UIUtils.showToastSafe("服务地址不可用");
                        return;
                    }
                    mReceiveSocket = new MulticastSocket(receivePort);
                    mReceiveSocket.joinGroup(groupAddress);
                    mReceiveSocket.setTimeToLive(timeToLive);
                    mReceiveSocket.setLoopbackMode(true);
                    // One 2048-byte buffer is reused for every receive, and any part of a datagram
                    // beyond 2048 bytes is discarded by receive.
                    byte[] receiveData = new byte[2048];
                    // Closing the socket from stopSocketClient while receive blocks throws
                    // SocketException, which ends this thread through the catch below.
                    while (isSocketFlag && mReceiveSocket != null && !mReceiveSocket.isClosed()) {
                        DatagramPacket packets = new DatagramPacket(receiveData, receiveData.length);
                        mReceiveSocket.receive(packets);
                        // Copies only the bytes of this datagram, so leftover bytes from an
                        // earlier, longer datagram in the shared buffer are not parsed.
                        byte[] datas = java.util.Arrays.copyOf(packets.getData(), packets.getLength());
                        if (datas != null) {
                            // Two hex characters per byte, so a 10-byte datagram becomes 20
                            // characters.
                            String sDataHex = HexUtil.encodeHexStr(datas);
                            String ipAddress = packets.getAddress().getHostAddress();
                            analysisReceiveData(sDataHex, ipAddress);
                        }
                    }
                } catch (SocketException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ).start();
    }

    private void initAdapter() {

        // 21 columns put the 21 light cells in a single row, and vertical scrolling is turned off
        // so the grid stays fixed.
        RecyclerView.LayoutManager layoutGridManager = new GridLayoutManager(mContext, 21) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_rotate_speed.setLayoutManager(layoutGridManager);
        rlv_rotate_speed.setHasFixedSize(true);
        rlv_rotate_speed.setNestedScrollingEnabled(false);

        // One flag per light, all off at first; setRotateSeed lights them later.
        listImg = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            listImg.add(false);
        }
        view1Adapter = new GameMeterView1Adapter(R.layout.adapter_game_meter_view1_item, listImg, mContext);
        rlv_rotate_speed.setAdapter(view1Adapter);
    }

    private void initView() {
        this.mContext = this;
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        gson = new Gson();
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        tv_tyre_pres1 = (TextView) findViewById(R.id.tv_tyre_pres1);
        tv_tyre_pres2 = (TextView) findViewById(R.id.tv_tyre_pres2);
        tv_tyre_pres3 = (TextView) findViewById(R.id.tv_tyre_pres3);
        tv_tyre_pres4 = (TextView) findViewById(R.id.tv_tyre_pres4);
        tv_tyre_temp1 = (TextView) findViewById(R.id.tv_tyre_temp1);
        tv_tyre_temp2 = (TextView) findViewById(R.id.tv_tyre_temp2);
        tv_tyre_temp3 = (TextView) findViewById(R.id.tv_tyre_temp3);
        tv_tyre_temp4 = (TextView) findViewById(R.id.tv_tyre_temp4);
        tv_map_num = (TextView) findViewById(R.id.tv_map_num);
        tv_tc_num = (TextView) findViewById(R.id.tv_tc_num);
        tv_abs_num = (TextView) findViewById(R.id.tv_abs_num);
        tv_fuel_num = (TextView) findViewById(R.id.tv_fuel_num);
        tv_left_gears = (TextView) findViewById(R.id.tv_left_gears);
        tv_centre_gears = (TextView) findViewById(R.id.tv_centre_gears);
        tv_right_gears = (TextView) findViewById(R.id.tv_right_gears);
        rlv_rotate_speed = (RecyclerView) findViewById(R.id.rlv_rotate_speed);
        tv_gear_num = (TextView) findViewById(R.id.tv_gear_num);
        tv_speed_num = (TextView) findViewById(R.id.tv_speed_num);
        tv_oil_quantity = (TextView) findViewById(R.id.tv_oil_quantity);
        tv_lap_num = (TextView) findViewById(R.id.tv_lap_num);
        tv_ranking_num = (TextView) findViewById(R.id.tv_ranking_num);
        tv_delta_num = (TextView) findViewById(R.id.tv_delta_num);
        tv_lap_time = (TextView) findViewById(R.id.tv_lap_time);
        tv_best_lap = (TextView) findViewById(R.id.tv_best_lap);
        tv_last_lap = (TextView) findViewById(R.id.tv_last_lap);
        tv_brake_bias = (TextView) findViewById(R.id.tv_brake_bias);
        v_oil_temp = (TextView) findViewById(R.id.v_oil_temp);
        tv_water_temp = (TextView) findViewById(R.id.tv_water_temp);
        v_oil_press = (TextView) findViewById(R.id.v_oil_press);
        tv_fuel_press = (TextView) findViewById(R.id.tv_fuel_press);
        // Called last because socket setup and the adapter use the views found above.
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (heartbeatThread != null) {
            // Interrupting wakes the heartbeat thread from its sleep, and its finally block then
            // leaves the group and closes the send socket.
            heartbeatThread.interrupt();
        }
        // Socket work runs on its own thread, because Android does not allow network calls on the
        // main thread.
        stopSocketClient();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both must be reset before initAddSocket, or the new loops would exit at once and the
        // heartbeats would keep the old type.
        isSocketFlag = true;
        sendDataType = 1;
        initAddSocket();
    }

    private void sendHeartbeatData() {
        heartbeatThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!groupAddress.isMulticastAddress()) {
                        UIUtils.showToastSafe("服务地址不可用");
                        return;
                    }
                    mSendSocket = new MulticastSocket(sendPort);
                    UIUtils.showToastSafe("连接服务成功");
                    mSendSocket.joinGroup(groupAddress);
                    mSendSocket.setTimeToLive(timeToLive);
                    // In Java the argument true asks the system to disable loopback, so the host
                    // should not receive its own group packets on this socket.
                    mSendSocket.setLoopbackMode(true);
                    // Sends one heartbeat, then sleeps 3 minutes; each packet is rebuilt, so a
                    // change to sendDataType shows up in the next heartbeat.
                    while (isSocketFlag && mSendSocket != null) {

                        byte[] data = GameUpdParam.getHeartbeatData(guidMD5, subscribeGameType, sendDataType);
                        DatagramPacket packets = new DatagramPacket(data, data.length, groupAddress, sendPort);
                        mSendSocket.send(packets);
                        Thread.sleep(sleepTime);
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    //断开连接
                    try {
                        // Runs after an interrupt, an I/O error or a normal loop exit, so the send
                        // socket leaves the group and closes in every case.
                        if (mSendSocket != null) {
                            mSendSocket.leaveGroup(groupAddress);
                            mSendSocket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        heartbeatThread.start();
    }

    /**
     * Synchronized because subDataBody and dataLength carry partial packets from one call to the
     * next. The first 4 bytes hold the total packet length in bytes, doubled to hex characters: a
     * header of 40 gives dataLength 80, so a 50-byte datagram (100 characters) completes one
     * packet and leaves 20 characters as the start of the next.
     */
    private synchronized void analysisReceiveData(String sReceiveStr, String ipAddress) {

        try {
            subDataBody = subDataBody + sReceiveStr;
            String mData = "";
            if (dataLength == 0) {
                // Fewer than 8 hex characters means the 4-byte length is not complete yet, so the
                // data stays buffered.
                if (subDataBody.length() < 8) {
                    return;
                }
                byte[] mDataBytes = HexUtil.decodeHex(subDataBody);
                int dataBodyLen = HexUtil.bytesToInt(mDataBytes, 0);
                // A length below 8 cannot even hold the length and type fields, and one above
                // Integer.MAX_VALUE / 2 would overflow when doubled; either case drops the whole
                // buffer.
                if (dataBodyLen < 8 || dataBodyLen > Integer.MAX_VALUE / 2) {
                    subDataBody = "";
                    return;
                }
                dataLength = dataBodyLen * 2;
            }
            LogUtils.e(ipAddress + "  " + dataLength + "  " + sReceiveStr.length() + "  组播接收数据：" + subDataBody);

            // The packet is still incomplete. dataLength is kept, so the next call skips the
            // header read and only waits for enough characters.
            if (subDataBody.length() < dataLength) {
                return;
            }

            // Cuts exactly one packet off the front and keeps the rest for the next call.
            if (subDataBody.length() > dataLength) {
                mData = subDataBody.substring(0, dataLength);
                subDataBody = subDataBody.substring(dataLength, subDataBody.length());
            } else {
                mData = subDataBody;
                subDataBody = "";
            }
            // Reset so the next call reads a new length header. Because the buffer has already
            // moved on, an error while parsing this packet does not block the packets after it.
            dataLength = 0;

            StringBuffer sb = new StringBuffer();
            byte[] mData2 = HexUtil.decodeHex(mData);
            int dataBodyLen = HexUtil.bytesToInt(mData2, 0);
            sb.append("  数据包总长度：" + dataBodyLen);
            // The packet type is at byte 4. Only ServerData packets are parsed further; packets of
            // any other type are consumed and ignored.
            int dataType = HexUtil.bytesToInt(mData2, 4);
            sb.append("  数据订阅类型：" + dataType);
            if (dataType == GameUpdParam.ServerData) {
                // Later heartbeats carry type 2 once server data has been received.
                sendDataType = 2;
                int static_protocol_version = HexUtil.bytesToInt(mData2, 8);
                // Layout from byte 8: version, guid length n at 12, guid at 16, game type at 16+n,
                // body length at 20+n, body at 24+n. For n = 32 the body starts at byte 56.
                int strLen = HexUtil.bytesToInt(mData2, 12);
                String strGuid = HexUtil.getStrData(mData2, 16, strLen);
                int gameType = HexUtil.bytesToInt(mData2, 16 + strLen);
                int dataBodyLen2 = HexUtil.bytesToInt(mData2, 16 + strLen + 4);
                byte[] body = HexUtil.getByteData(mData2, 16 + strLen + 8, dataBodyLen2);
                String mBody = HexUtil.encodeHexStr(body);
                LogUtils.e("接收解析数据：" + sb.append("  规约版本：" + static_protocol_version).append("  guid字符串长度：" + strLen).append("  guid字符串：" + strGuid).append("  当前服务的服务类型：" + gameType).append("  dataBody数据长度：" + dataBodyLen2 + "  " + body.length).append("  dataBody数据:" + mBody).toString());

                // Each getDataFloat call parses one entry and returns the offset of the next, so
                // the loop walks the body until the offset reaches its end.
                int paramNum = 0;// 起始为0
                while (paramNum < body.length) {
                    paramNum = getDataFloat(body, paramNum);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of a short packet, is logged and the
            // rest of that packet is dropped.
            LogUtils.e("接收解析数据异常: " + e.getMessage());
        }
    }

    /**
     * An entry is one id byte, one length byte, then that many value bytes, and the next offset is
     * paramNum + 2 + valueLen. For example, id 215 with length 4 at offset 0 returns 6, and a zero
     * length still moves the offset 2 bytes.
     */
    private int getDataFloat(byte[] body, int paramNum) {
        int paramId = HexUtil.byteToInt(body[paramNum]);//参数Id
        int valueLen = HexUtil.byteToInt(body[paramNum + 1]);//参数内容长度
        byte[] valueBytes = HexUtil.getByteData(body, paramNum + 2, valueLen);//参数值
        String valueParam = "";
        // The choice is made by length alone: any 4-byte value is decoded as a float, whatever its
        // id.
        if (valueLen == 4) {//可能是 float
            float value = getFloat(valueBytes);
            valueParam = "" + value;
        } else {//可能是 字符串
            valueParam = HexUtil.getStrData(body, paramNum + 2, valueLen);
        }
        LogUtils.e(paramId + "    " + valueLen + "  解析数据valueParam : " + valueParam);
        // Copied into an effectively final local so the Runnable below can capture it.
        String finalValueParam = valueParam;
        // Views may only be changed on the UI thread, so each entry posts its own update from the
        // receive thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setParmaValue(paramId, finalValueParam);
            }
        });
        return paramNum + 2 + valueLen;
    }

    /**
     * Reads 4 bytes little-endian, with b[0] as the lowest byte, then reinterprets the bits as an
     * IEEE float. For example, bytes 00 00 80 3F give 0x3F800000, which is 1.0f.
     */
    public static float getFloat(byte[] b) {
        int accum = 0;
        //策略：b[0]强转int类型后，遇到符号位1，导致int类型的高24位被1填充，和0xff相与之后可以将高位的24个1抹去
        accum = accum | (b[0] & 0xff) << 0;
        accum = accum | (b[1] & 0xff) << 8;
        accum = accum | (b[2] & 0xff) << 16;
        // b[3] becomes the top byte, which holds the sign bit and most of the exponent.
        accum = accum | (b[3] & 0xff) << 24;
        return Float.intBitsToFloat(accum);
    }

    /**
     * Runs on its own thread because it sends and closes sockets. It first sends a type-3 message
     * to the group's send port, then clears isSocketFlag so both loops stop, and then closes and
     * nulls both sockets so initAddSocket can create new ones.
     */
    private void stopSocketClient() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mReceiveSocket != null) {
                        // The message goes out on the receive socket, and only if that socket
                        // exists.
                        byte[] data = GameUpdParam.getHeartbeatData(guidMD5, subscribeGameType, 3);
                        DatagramPacket packets = new DatagramPacket(data, data.length, InetAddress.getByName(groupIp), sendPort);
                        mReceiveSocket.send(packets);
                    }
                    if (isSocketFlag) {
                        isSocketFlag = false;
                    }
                    if (mSendSocket != null) {
                        try {
                            mSendSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mSendSocket.close();
                        mSendSocket.disconnect();
                        // Nulling the field also ends the heartbeat loop, which checks it for
                        // null.
                        mSendSocket = null;
                    }
                    if (mReceiveSocket != null) {
                        try {
                            mReceiveSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mReceiveSocket.close();
                        mReceiveSocket.disconnect();
                        mReceiveSocket = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 根据参数Id更新对应的显示
     *
     * @param id
     * @param valueParam
     */
    private void setParmaValue(int id, String valueParam) {
        // Ids without a case here are ignored, so an entry can be parsed and logged without any
        // effect on the display.
        switch (id) {
            case 162://剩余油量
                tv_fuel_num.setText(""  + valueParam);
                break;
            case 163://当前排名
                tv_ranking_num.setText(""  + valueParam);
                break;
            case 178:
                //发动机机油温度
                v_oil_temp.setText(""  + valueParam);
                break;
            case 190://ABS
                tv_abs_num.setText(""   + valueParam);
                break;
            case 188://TC
                tv_tc_num.setText(""   + valueParam);
                break;
            case 189://MAP
                tv_map_num.setText(""   + valueParam);
                break;
            case 180://最佳圈速
                tv_best_lap.setText(""   + valueParam);
                break;
            case 181://上一圈
                tv_last_lap.setText(""   + valueParam);
                break;
            case 182://圈数
                tv_lap_num.setText(""   + valueParam);
                break;

            case  215://赛车速度
                // The value arrives as the float's text and is cast to int, which drops the
                // fraction: 123.9 shows as 123.
                float speed = Float.valueOf(valueParam);
                tv_speed_num.setText("" +(int)speed);
                break;
            case 217: //档位
                float gear = Float.valueOf(valueParam);
                tv_gear_num.setText("" +(int)gear);
                // All three markers are dimmed first, then one is brought to full opacity: left
                // for a negative gear, right for 0, centre for any positive gear. For example, -1
                // lights the left marker and shows "-1".
                tv_left_gears.setAlpha(0.5f);
                tv_centre_gears.setAlpha(0.5f);
                tv_right_gears.setAlpha(0.5f);
                if(gear<0){
                    tv_left_gears.setAlpha(1.0f);
                }else if(gear==0){
                    tv_right_gears.setAlpha(1.0f);
                }else{
                    tv_centre_gears.setAlpha(1.0f);
                }
                break;

            case 165://左前胎压
                tv_tyre_pres1.setText("" + valueParam);
                break;
            case 166://右前胎压
                tv_tyre_pres2.setText("" + valueParam);
                break;
            case 167://左后胎压
                tv_tyre_pres3.setText("" + valueParam);
                break;
            case 168://右后胎压
                tv_tyre_pres4.setText("" + valueParam);
                break;
            case 169://胎1表面温度
                tv_tyre_temp1.setText("" + valueParam);
                break;
            case 170://胎2表面温度
                tv_tyre_temp2.setText("" + valueParam);
                break;
            case 171://胎3表面温度
                tv_tyre_temp3.setText("" + valueParam);
                break;
            case 172://胎4表面温度
                tv_tyre_temp4.setText("" + valueParam);
                break;
        }
    }


    /**
     * Lights the first rotateSpeed cells and turns off the rest. For example, 5 sets cells 0-4 on
     * and 5-20 off; any value of 21 or more lights all cells, and 0 or less lights none.
     */
    private void setRotateSeed(int rotateSpeed) {
        //前 rotateSpeed 个灯点亮，其余熄灭
        for (int i = 0; i < listImg.size(); i++) {
            if(i < rotateSpeed){
                listImg.set(i, true);
            }else{
                listImg.set(i, false);
            }
        }
        // Redraws the whole grid, since any number of cells may have changed.
        view1Adapter.notifyDataSetChanged();
    }
}
