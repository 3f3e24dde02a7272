package wgf.okey101.client;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZOutputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class okey101Baglan extends JApplet implements ActionListener {

    private static final long serialVersionUID = 156654L;

    static final int ADMIN_DJ = 50;
    static final int ADMIN_OP = 100;
    static final int ADMIN_SUPER_OP = 150;
    static final int ADMIN_ADMIN = 200;
    static final int ADMIN_SITE_DENETLEYICISI = 300;
    static final int ADMIN_SITE_KOORDINATORU = 400;
    static final int ADMIN_SITE_YETKILISI = 500;
    static final int ADMIN_WEB_MASTER = 600;
    static final int ADMIN_YARDIMCI_OP = 75;
    static final int ADMIN_AS_ADMIN = 250;

    static final int GAME_TYPE_101 = 0;
    static final int GAME_TYPE_51 = 1;
    static final int GAME_TYPE_OKEY = 2;
    static final int GAME_TYPE_CANAK_OKEY = 3;
    static final int GAME_TYPE_CANAK_101 = 4;
    static final int GAME_TYPE_BATAK = 5;
    static final int GAME_TYPE_IHALELI_BATAK = 6;
    static final int GAME_TYPE_DEFINELI_BATAK = 7;
    static final int GAME_TYPE_RENKLI_OKEY = 8;
    
    static final String MISAFIR_SALON = "1";
    static final String YARDIM_SALON = "4";
    static final String NORMAL_SALON = "3";
    static final String TEST_SALON = "6";
    static final String ANA_SALON = "2";
    static final String GOLD_SALON = "5";
    
    static final int CARD_TYPE_HEART = 1;
    static final int CARD_TYPE_DIAMOND = 2;
    static final int CARD_TYPE_SPADES = 3;
    static final int CARD_TYPE_CLUB = 4;
    
    static final int CREDIT_PER_RPIVATEMEMBERSHIP = 3000;
    static final int CREDIT_PER_PUAN = 10;
        
    static final String DEFAULT_MAC = "0";
    static String MAC_ADD = DEFAULT_MAC;

    static final String CUMULATIVE_MESSAGE_SEPERATOR = Character.toString('\f');
    
    static final int BAN_HAKARET = 1;
    static final int BAN_KUFUR = 2;
    static final int BAN_MASA_DAGITMA = 3;
    static final int BAN_YASADISI = 4;
    static final int BAN_YARIM_BIRAKMA = 5;
    static final int BAN_RAHATSIZLIK = 6;
    static final int BAN_HUZUR_BOZMA = 7;
    static final int BAN_GECICI = 8;
    static final int BAN_HAKSIZ_OYUNCU_ATMA = 9;
    static final int BAN_OYUNU_YARIM_BIRAKIP_CIKMAK = 10;
    static final int NICK_DEGISTIRMEK = 11;
    static final int BAN_UNLIMITED = 12;
             
    static final int IHALELI_ESSIZ_BATAK_MIN_EL_SAYISI = 4;
    static final int IHALELI_ESLI_BATAK_MIN_EL_SAYISI = 7;

    static final int SALON_LIST_PREFERRED_HEIGHT = 20;
    static final int SALON_LIST_PREFERRED_WIDTH = 200;

    static final int ROOMS_IN_A_COLUMN = 20;
    
    static final String OkeyVersion = "v3.8";
    static final int TOURNAMENT_LEVEL_NOT_VALID = -1;
    static final int TOURNAMENT_LEVEL_ELIMINATION = 0;
    static final int TOURNAMENT_LEVEL_QUARTER_FINAL = 1;
    static final int TOURNAMENT_LEVEL_SEMI_FINAL = 2;
    static final int TOURNAMENT_LEVEL_FINAL = 3;

    static final int MAX_BUDDY_SIZE = 50;
    static final int MAX_CHAT_LENGTH = 150;
    
    static boolean APPLET_MODE = true;
    private static boolean DEBUG = false;
    private static boolean TEST = false;

    static final String PROPERTIES_FILE = "wgfod.dat";
    static public String gorunum = "/res";
    public static String  ipAddress = "lobby.example";
    
    private String ClientIP = null;
    private String localIP = null;
    private int PortNum = 0;

    private JFrame baglanEXE = null;

    ImageIcon goldSalonImg;
    Color ButtonColor;
    Font myFont;
    Font myLinkFont;
    Locale myLocale;
    public JLabel progressLabel = null;
    public JProgressBar progressBar = null;

    private String bundle_name = null;
    private static final int PREFERRED_WIDTH = 183;
    private static final int PREFERRED_HEIGHT = 501;
    private okey101Applet sw;

    Socket socket = null;
    BufferedWriter ps = null;

    baglanListen listen = null;

    static final Properties optionsProperties = new Properties();

    private String salonList = "";

    private String selectedSalonName = null;
    private String selectedSalonPort = null;
    private String selectedSalonToken = null;
    private String selectedSalonTipi = null;
    private String selectedSalonID = null;
    private String selectedSalonGameType = null;
    private String selectedSalonTurnuva = null;
    private String selectedSalonCanakBahisMiktari = null;
    private String selectedSalonCanakPuanLimiti = null;
    private String selectedSalonCanakMasaPuani = null;

    private String registeredUsername = null;
    private String registeredUserLoginR = null;

    private int connectTry = 0;
    private int preferredLocationX = -1;
    private int preferredLocationY = -1;
    private String preferredUserName = "";

    private ArrayList salonNameArray;
    private ArrayList salonFullNameArray;
    private ArrayList salonPortArray;
    private ArrayList salonTokenArray;
    private ArrayList salonTipiArray;
    private ArrayList salonIDArray;
    private ArrayList salonGameTypeArray;
    private ArrayList salonTurnuvaArray;
    private ArrayList salonCanakBahisMiktariArray;
    private ArrayList salonCanakPuanLimitiArray;
    private ArrayList salonCanakMasaPuaniArray;

    private ServerSocket lock = null;
        
    public okey101Baglan() {
        
    }
    
    public okey101Baglan(GraphicsConfiguration gc) {

        getResourceBundle();
        if (!APPLET_MODE) {
            
            checkSingleInstance();
            try {
                SwingUtilities.invokeAndWait(new Runnable() {

                    @Override
                    public void run() {
                        loadMe();
                        initLocalVariables();
                        baglanEXE = createFrame(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());
                        prepareMainPanel();
                        showOkey101Baglan();
                    }
                });
            } catch (Exception ex) {
            }
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    connectToMainServer();
                }
            });
        }
    }

    private JPanel addAction(JPanel c, final int salonIndex) {
        c.addMouseListener(new MouseAdapter() {

            int index = salonIndex;

            @Override
            public void mouseClicked(MouseEvent e) {
                changeSalon(index);
            }
        });
        return c;
    }

    private void addConnectPanel() {

        if (loginPanel == null) {
            loginPanel = new JPanel();
        }
        loginPanel.removeAll();

        loginPanel.setLocale(myLocale);
        loginPanel.setFont(myFont);
        loginPanel.setLayout(new BoxLayout(loginPanel, BoxLayout.Y_AXIS));
        loginPanel.setOpaque(false);
        loginPanel.setBounds(10, 180, 163, 195);

        statusTxt = new JTextArea();
        statusTxt.setBorder(null);
        statusTxt.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
        statusTxt.setOpaque(false);
        statusTxt.setFont(myFont);
        statusTxt.setLineWrap(true);
        statusTxt.setWrapStyleWord(true);
        statusTxt.setEditable(false);
        statusTxt.setText(getString("MESSAGE.BAGLAN.CONNECTING") + "\n\n" + getString("MESSAGE.BAGLAN.PLEASE_WAIT"));

        loginPanel.add(new JLabel(" "), BorderLayout.WEST);
        loginPanel.add(statusTxt);
        loginPanel.add(new JLabel(" "), BorderLayout.EAST);
        
    }
   
    private void addLoginPanel() {

        if (loginPanel == null) {
            loginPanel = new JPanel();
        }
        loginPanel.removeAll();

        loginPanel.setLocale(myLocale);
        loginPanel.setFont(myFont);
        loginPanel.setLayout(null);
        loginPanel.setOpaque(false);
        loginPanel.setBounds(0, 180, PREFERRED_WIDTH, 195);

        JLabel nickLbl = new JLabel(getString("LABEL.USER_NAME"));
        nickLbl.setBorder(null);
        nickLbl.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
        nickLbl.setBounds(18, 0, 40, 15);
        loginPanel.add(nickLbl);

        nickTxt = new JTextField();
        nickTxt.setEditable(true);
        nickTxt.setLocale(myLocale);
        nickTxt.setBorder(null);
        nickTxt.setOpaque(false);
        nickTxt.setBounds(25, 18, 140, 20);
        nickTxt.setDocument(new TextFieldVerifier(25));
        nickTxt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                pwdTxt.requestFocus();
            }
        });
        loginPanel.add(nickTxt);
        JLabel nickBack = new JLabel(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.NICK"))));
        nickBack.setBorder(null);
        nickBack.setBounds(20, 17, 147, 21);
        loginPanel.add(nickBack);

        JLabel pwdLbl = new JLabel(getString("LABEL.PWD"));
        pwdLbl.setBorder(null);
        pwdLbl.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
        pwdLbl.setBounds(18, 40, 40, 15);
        loginPanel.add(pwdLbl);

        pwdTxt = new JPasswordField();
        pwdTxt.setEditable(true);
        pwdTxt.setLocale(myLocale);
        pwdTxt.setBorder(null);
        pwdTxt.setOpaque(false);
        pwdTxt.setBounds(25, 58, 140, 20);
        pwdTxt.setDocument(new TextFieldVerifier(25));
        pwdTxt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                baglanBtn.doClick();
            }
        });
        loginPanel.add(pwdTxt);
        JLabel pwdBack = new JLabel(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.PWD"))));
        pwdBack.setBorder(null);
        pwdBack.setBounds(20, 57, 147, 21);
        loginPanel.add(pwdBack);

        rememberMeChk = new JCheckBox(getString("CHECKBOX.REMEMBER_ME"),
                new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.REMEMBER_ME_UNSELECTED"))));
        rememberMeChk.setSelectedIcon(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.REMEMBER_ME_SELECTED"))));
        rememberMeChk.setDisabledIcon(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.REMEMBER_ME_UNSELECTED.DISABLED"))));
        rememberMeChk.setMargin(new Insets(0, 0, 0, 0));
        rememberMeChk.setBounds(41, 80, 100, 20);
        rememberMeChk.setOpaque(false);
        rememberMeChk.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                rememberMe();
            }
        });
        rememberMeChk.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
        if (preferredLocationX != -1)
            rememberMeChk.setSelected(true);
        loginPanel.add(rememberMeChk);

        chooseRoomPane = new JWindow();
        chooseRoomPane.setLayout(new BoxLayout(chooseRoomPane.getContentPane(), BoxLayout.X_AXIS));
        chooseRoomPane.setBackground(Color.white);
        chooseRoomPane.setLocale(myLocale);
        chooseRoomPane.setLocation(125 + getFrame().getLocation().x, 130 + getFrame().getLocation().y);
        chooseRoomPane.setSize(SALON_LIST_PREFERRED_WIDTH, ROOMS_IN_A_COLUMN * SALON_LIST_PREFERRED_HEIGHT);
        chooseRoomPane.setFont(myFont);
        chooseRoomPane.getRootPane().setBorder(
                BorderFactory.createBevelBorder(BevelBorder.RAISED));
        ((JPanel) chooseRoomPane.getContentPane()).setBorder(
                BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        chooseRoomBtn = new JButton(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.COOSE_ROOM"))));
        chooseRoomBtn.setDisabledIcon(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.COOSE_ROOM.DISABLED"))));
        chooseRoomBtn.setBorder(null);
        chooseRoomBtn.setBackground(null);
        chooseRoomBtn.setBounds(22, 100, 143, 25);
        chooseRoomBtn.setHorizontalTextPosition(SwingConstants.CENTER);

        chooseRoomBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!chooseRoomPane.isVisible()) {
                    openChooseSalonPanel(-1);
                } else {
                    chooseRoomPane.setVisible(false);
                }
            }
        });
        loginPanel.add(chooseRoomBtn);
        showSalonList();

        baglanBtn = new JButton(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.CONNECT"))));
        baglanBtn.setDisabledIcon(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.CONNECT.DISABLED"))));
        baglanBtn.setBorder(null);
        baglanBtn.setBackground(null);
        baglanBtn.setBounds(39, 130, 105, 30);
        baglanBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                String nNick = nickTxt.getText().trim();
                String nPwd = pwdTxt.getText().trim();
                String CREDENTIAL_REGEX = ".*[\\s\\x20\\x22\\x27\\x3A\\x60\\x7F\\x91\\x92\\x93\\x94\\xA0\\xAD\\xB4].*";

                if (selectedSalonName == null || selectedSalonPort == null || selectedSalonToken == null || selectedSalonTipi == null || selectedSalonID == null) {
                    JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.CHOOSE_ROOM_TO_CONNECT"),
                            getString("PANEL.WARNING.TITLE"), JOptionPane.WARNING_MESSAGE);
                } else if (!selectedSalonTipi.equals(MISAFIR_SALON) && (nNick.length() <= 1 || nNick.length() > 25 || nNick.matches(CREDENTIAL_REGEX))) {
                    JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.CHECK_YOUR_USERNAME"),
                            getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                } else if (!selectedSalonTipi.equals(MISAFIR_SALON) && (nPwd.length() < 6 || nPwd.length() > 25 || nPwd.equals(nNick) || nPwd.matches(CREDENTIAL_REGEX))) {
                    JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.CHECK_YOUR_PASSWORD"),
                            getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                } else {
                    if (selectedSalonTipi.equals(MISAFIR_SALON)) {
                        if (nNick == null || nNick.equals("")) {
                            nNick = " ";
                            nPwd = " ";
                        }
                        if (nPwd == null || nPwd.equals("")) {
                            nPwd = " ";
                        }
                    }             
                    enabledControls(false);
                    send("73:" + (APPLET_MODE ? "1" : "0") + ":" + nNick + ":" + nPwd + ":" + selectedSalonID);

                    rememberMe();
                }
            }
        });
        loginPanel.add(baglanBtn);

        exitBtn = new JButton(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.EXIT"))));
        exitBtn.setDisabledIcon(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.EXIT.DISABLED"))));
        exitBtn.setBorder(null);
        exitBtn.setBackground(null);
        exitBtn.setBounds(39, 170, 105, 25);
        exitBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doExit();
            }
        });
        loginPanel.add(exitBtn);
        if (!preferredUserName.equals("")) {
            nickTxt.setText(preferredUserName);
            pwdTxt.requestFocus();
        } else {
            nickTxt.requestFocus();
        }
    }

    private void checkHostsFile() {
     
        try {
            
            String hostsDir;
            
            if (System.getProperty("os.name").equals("Windows 3.1") || System.getProperty("os.name").equals("Windows 95") || 
                    System.getProperty("os.name").equals("Windows 98") || System.getProperty("os.name").equals("Windows ME") || System.getProperty("os.name").startsWith("Windows 9")) {
                hostsDir = System.getenv("windir");
            }
            else {
                hostsDir = System.getenv("windir") + System.getProperty("file.separator") + "system32" + System.getProperty("file.separator") + "drivers" + System.getProperty("file.separator") + "etc";
                        
            }
            File inFile = new File(hostsDir, "hosts");
            File outFile = new File(hostsDir, "hosts1");                                                

            if (inFile.exists()) {
            
                DataInputStream in = new DataInputStream(new FileInputStream(inFile));
                PrintStream out = new PrintStream(new FileOutputStream(outFile));
                
                String strLine;
                while ((strLine = in.readLine()) != null)   {
                  if (strLine.toLowerCase().indexOf("okeydunyasi") < 0 && strLine.toLowerCase().indexOf("batmanim") < 0
                          && strLine.toLowerCase().indexOf("arjwen") < 0   && strLine.toLowerCase().indexOf("lobby.example") < 0) {
                  out.println(strLine);
                    }
                  }
                in.close();                
                out.close();
                
                if (inFile.delete()) {                
                    outFile.renameTo(new File(hostsDir, "hosts"));
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }    

    }
    
    // Holds a local port so a second copy of the program can detect the running one.
    private void checkSingleInstance() {
        if (DEBUG) {
            return;
        }
        try {
            lock = new ServerSocket(33333, 1);
            Thread t = new Thread() {

                public void run() {

                    while (true) {
                        try {
                            Socket appSock = lock.accept();
                            appSock.close();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };
            t.setDaemon(true);
            t.start();
        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(this, getString("ERROR.ALREAY_RUNNING_EXE"), getString("PANEL.WARNING.TITLE"), JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }
    
    private void fileCopy(String fSource, String fDest) {
        try {
            FileOutputStream os;
            InputStream is;
            int ch;

            File f2 = new File(fDest);
            
            is = getClass().getResourceAsStream(fSource);
            os = new FileOutputStream(f2);
            
            while ((ch = is.read()) != -1) {
                os.write(ch);
            }

            is.close();
            os.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }    
    }

    private static final String getHDSerial() throws IOException {

        String myOs = System.getProperty("os.name");
        try {
            if (myOs.startsWith("Windows")) {
                return windowsParseHDSerial(windowsRunCommand(new String[] { "cmd", "/c", "vol" }));
            }

            throw new IOException("unknown operating system: " + myOs);

        }
        catch (ParseException pe) {
            pe.printStackTrace();
            throw new IOException(pe.getMessage());
        }

    }

    public static String getMotherboarDSN() throws IOException {

        StringBuffer result = new StringBuffer("");
        try {
            File file = File.createTempFile("realhowto", ".vbs");
            file.deleteOnExit();
            FileWriter fw = new FileWriter(file);

            String vbs = "Set objWMIService = GetObject(\"winmgmts:\\\\.\\root\\cimv2\")\n"
                    + "compImfo = \"\" \n"
                    + "For Each objItem In objWMIService.ExecQuery (\"SELECT * FROM Win32_BaseBoard\") \n"
                    + "\tcompImfo = compImfo & objItem.SerialNumber & \"/\" \n"
                    + "Next \n"
                    + "For Each brd In objWMIService.ExecQuery (\"SELECT * FROM Win32_Processor\") \n"
                    + "\tcompImfo = compImfo & brd.ProcessorId & \"/\" \n"
                    + "Next \n"
                    + "For Each bios In objWMIService.ExecQuery (\"SELECT * FROM Win32_BIOS\") \n"
                    + "\tcompImfo = compImfo & bios.Manufacturer & \"/\" & bios.BuildNumber & \"/\" & bios.ReleaseDate & \"/\" & bios.SerialNumber & \"/\" & bios.Version \n"
                    + "Next \n"
                    + "Wscript.Echo compImfo \n";

            fw.write(vbs);
            fw.close();
            Process p = Runtime.getRuntime().exec(new String[] { "cscript", "//NoLogo", file.getPath() });
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = input.readLine()) != null) {
                result.append(line);
            }
            input.close();
            if (p.waitFor() != 0) {
                throw new IOException("VB Script ortam\u00fd bulunamad\u00fd...");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex.getMessage());
        }

        return result.toString().trim();
    }

    private void getResourceBundle() {
        if (optionsProperties.isEmpty()) {
            try {
                optionsProperties.load(getClass().getResourceAsStream("/ayar.properties"));
            }
            catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    public static String getString(String Key) {
        try {
            return (((Key == null || !Key.substring(0, Key.indexOf(".")).equals("FILE")) ? ""
                    : gorunum + "/")
                    + optionsProperties.getProperty(Key));
        }
        catch (Exception ex) {
            return "?";
        }
    }

    private void initLocalVariables() {
        PortNum = getInt("GAME.SERVER.PORT");        
        if (TEST) {
            PortNum = getInt("GAME.SERVER.TEST_PORT");
        }
        ClientIP = ipAddress;        
        myFont = new Font(getString("APPLET.FONT.NAME"), Font.PLAIN, 11);
        myLinkFont = new Font(getString("APPLET.FONT.NAME"), Font.BOLD, 10);
        myLocale = new Locale(getString("GAME.LOCALE.LANGUAGE"), getString("GAME.LOCALE.COUNTRY"));
        ButtonColor = getColor("APPLET.BAGLAN_EXE.BUTTONBGC.RGB");
        goldSalonImg = new ImageIcon(getClass().getResource(getString("FILE.IMAGE.PRIVATE_ROOM")));
    }

    private void loadMe() {
        try {
            File f = new File(System.getProperty("user.home") + System.getProperty("file.separator") + PROPERTIES_FILE);
            if (f.exists()) {
                Properties prop = new Properties();
                FileInputStream loadFile = new FileInputStream(f);
                prop.load(loadFile);
                preferredLocationX = Integer.valueOf(prop.getProperty("location_x"));
                preferredLocationY = Integer.valueOf(prop.getProperty("location_y"));
                preferredUserName = prop.getProperty("un");
                loadFile.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) {
        
        String tempIP =System.getProperty("ip");
        
        if (tempIP != null)
            ipAddress = tempIP;
        
        APPLET_MODE = false;

        if (args.length >= 1 && args[0].equals("debug")) {
            DEBUG = true;
        }
        if (args.length >= 2 && args[1].equals("test")) {
            TEST = true;
        }
        
        new okey101Baglan(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());

    }

    private void rememberMe() {
        try {
            File f = new File(System.getProperty("user.home") + System.getProperty("file.separator") + PROPERTIES_FILE);
            if (f.exists()) {
                f.delete();
            }
            if (rememberMeChk.isSelected()) {
                Properties prop = new Properties();
                prop.setProperty("un", nickTxt.getText().trim());
                prop.setProperty("location_x", "" + getFrame().getLocation().x);
                prop.setProperty("location_y", "" + getFrame().getLocation().y);
                if (f.createNewFile()) {
                    FileOutputStream saveFile = new FileOutputStream(f);
                    prop.store(saveFile, "baglanEXE");
                    saveFile.close();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showSalonList() {
        StringTokenizer st = new StringTokenizer(salonList, ":");

        String salon_name, salon_port, salon_token, salon_tipi, salon_gameType, salon_id, salon_turnuva, salon_canakBahisMiktari, salon_canakPuanLimiti, salon_canakMasaPuani;
        String salonKapasite, salonDurum;

        while (st.hasMoreTokens()) {
            salon_name = st.nextToken();
            salon_port = st.nextToken();
            salonKapasite = st.nextToken();
            salonDurum = st.nextToken();
            salon_token = st.nextToken();
            salon_tipi = st.nextToken();
            salon_id = st.nextToken();
            salon_gameType = st.nextToken();
            salon_turnuva = st.nextToken();
            salon_canakBahisMiktari = st.nextToken();
            salon_canakPuanLimiti = st.nextToken();
            salon_canakMasaPuani = st.nextToken();

            if (!APPLET_MODE || !salon_id.equals(sw.sw.room)) {

                if (APPLET_MODE || !salon_tipi.equals(ANA_SALON)) {
                    continue;
                }

                chooseRoomBtn.setText(salon_name);

                selectedSalonName = salon_name;
                selectedSalonPort = salon_port;
                selectedSalonToken = salon_token;
                selectedSalonTipi = salon_tipi;
                selectedSalonID = salon_id;
                selectedSalonGameType = salon_gameType;
                selectedSalonTurnuva = salon_turnuva;
                selectedSalonCanakBahisMiktari = salon_canakBahisMiktari;
                selectedSalonCanakPuanLimiti = salon_canakPuanLimiti;
                selectedSalonCanakMasaPuani = salon_canakMasaPuani;
                return;
            }

            selectedSalonName = salon_name;
            selectedSalonPort = salon_port;
            selectedSalonToken = salon_token;
            selectedSalonTipi = salon_tipi;
            selectedSalonID = salon_id;
            selectedSalonGameType = salon_gameType;
            selectedSalonTurnuva = salon_turnuva;
            selectedSalonCanakBahisMiktari = salon_canakBahisMiktari;
            selectedSalonCanakPuanLimiti = salon_canakPuanLimiti;
            selectedSalonCanakMasaPuani = salon_canakMasaPuani;

            if (selectedSalonToken != null && selectedSalonID != null) {
                send("73:" + (APPLET_MODE ? "1" : "0") + ":" + sw.sw.username + ":" + sw.sw.sessionID + ":" + selectedSalonID + ":" + selectedSalonToken);
            } else {
                JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.CHOOSE_ROOM_TO_CONNECT"),
                        getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
            }
            break;
        }

    }

    private static final String windowsParseHDSerial(String input) throws ParseException {

        String sn = "";
        StringTokenizer st = new StringTokenizer(input, "\n");
        if (st.hasMoreTokens()) {
            st.nextToken();
        }
        if (st.hasMoreTokens()) {
            input = st.nextToken().trim();
            sn = input.substring(1 + input.lastIndexOf(' '));
        }
        return sn;
    }

    private static final String windowsRunCommand(String[] command) throws IOException {
        Process p = Runtime.getRuntime().exec(command);
        BufferedInputStream in = new BufferedInputStream(p.getInputStream());
        StringBuffer buffer = new StringBuffer();
        for (int i; (i = in.read()) != -1;) {
            buffer.append((char) i);
        }

        String s = buffer.toString();
        in.close();
        return s;

    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        doExit();
    }

    public void addUnderlineEffect(final JButton component) {
        component.addMouseListener(new MouseAdapter() {

            private String text;

            @Override
            public void mouseEntered(MouseEvent e) {
                text = component.getText();
                component.setText("<html><u>" + text + "</u></html>");
            }

            @Override
            public void mouseExited(MouseEvent e) {
                component.setText(text);
            }
        });
    }

    public void changeSalon(int index) {

        if (index != -1) {
            selectedSalonName = salonNameArray.get(index).toString();
            selectedSalonPort = salonPortArray.get(index).toString();
            selectedSalonToken = salonTokenArray.get(index).toString();
            selectedSalonTipi = salonTipiArray.get(index).toString();
            selectedSalonID = salonIDArray.get(index).toString();
            selectedSalonGameType = salonGameTypeArray.get(index).toString();
            selectedSalonTurnuva = salonTurnuvaArray.get(index).toString();
            selectedSalonCanakBahisMiktari = salonCanakBahisMiktariArray.get(index).toString();
            selectedSalonCanakPuanLimiti = salonCanakPuanLimitiArray.get(index).toString();
            selectedSalonCanakMasaPuani = salonCanakMasaPuaniArray.get(index).toString();
            chooseRoomBtn.setText(salonFullNameArray.get(index).toString());
        } else {
            selectedSalonName = null;
            selectedSalonPort = null;
            selectedSalonToken = null;
            selectedSalonTipi = null;
            selectedSalonID = null;
            selectedSalonGameType = null;
            selectedSalonTurnuva = null;
            selectedSalonCanakBahisMiktari = null;
            selectedSalonCanakPuanLimiti = null;
            selectedSalonCanakMasaPuani = null;
            chooseRoomBtn.setText("");
        }

        chooseRoomPane.setVisible(false);
    }

    public void checkConnectResult(String result, String personData, String userLoginR) {

        if (result.equals("0")) {
            registeredUsername = personData;
            registeredUserLoginR = userLoginR;
            
            if (!APPLET_MODE) {
                init();
                disconnect();
                
            }

            sw.sw.initSalon(Integer.valueOf(selectedSalonPort), selectedSalonToken, selectedSalonName, selectedSalonTipi, selectedSalonID, registeredUsername, selectedSalonGameType, selectedSalonTurnuva, selectedSalonCanakBahisMiktari, selectedSalonCanakPuanLimiti, selectedSalonCanakMasaPuani, userLoginR);
            sw.sw.connect();
        } else {
            if (result.equals("-1")) {
                JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.USER_NOT_FOUND") + "\n\n" + getString("MESSAGE.REGISTER"), getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                if (!APPLET_MODE) {
                    nickTxt.setText("");
                    nickTxt.requestFocus();
                }
            } else if (result.equals("-2")) {

                JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.PWD_NOT_CORRECT") + "\n\n" + getString("MESSAGE.GOT_NEW_PASSWORD"), getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                if (!APPLET_MODE) {
                    pwdTxt.requestFocus();
                }
            } else if (result.equals("-3")) {
                JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.ALREADY_LOGED_IN"), getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                if (!APPLET_MODE) {
                    pwdTxt.requestFocus();
                }
            } else if (result.equals("-4")) {
                JOptionPane.showMessageDialog(baglanBtn, getString("MESSAGE.SYS.ROOM_FULL").replace('|', '\n'), getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);            
            } else {
                JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.WRONG_LOGIN"), getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                if (!APPLET_MODE) {
                    nickTxt.setText("");
                    nickTxt.requestFocus();
                }
            }
            if (!APPLET_MODE) {
                pwdTxt.setText("");
                rememberMeChk.setSelected(false);
                connectTry++;
                if (connectTry == 5) {
                    JOptionPane.showMessageDialog(baglanBtn, getString("ERROR.MAXIMUM_LOGIN_TRY"), getString("PANEL.WARNING.TITLE"), JOptionPane.OK_OPTION);
                    doExit();
                } else {
                    enabledControls(true);
                }

            }
        }
        if (APPLET_MODE) {
            disconnect();
        }
    }
    
    public void checkVersion(String serverVersion) {
        if (!APPLET_MODE) {
            addLoginPanel();
        }
        repaint();
        showSalonList();
        if (!OkeyVersion.equals(serverVersion)) {
            enabledControls(false);
            int option = JOptionPane.showOptionDialog(this,
                    getString("MESSAGE.DOWNLOAD_NEW_VERSION.1") + "\n" + getString("MESSAGE.DOWNLOAD_NEW_VERSION.2") + "\n\n" + getString("MESSAGE.DOWNLOAD_NEW_VERSION.3"),
                    getString("PANEL.VERSION_CHECK.TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    new Object[]{getString("BUTTON.DOWNLOAD_NOW"), getString("BUTTON.DOWNLOAD_LATER")}, getString("BUTTON.DOWNLOAD_NOW"));
            if (APPLET_MODE) {
                disconnect();
            }
            if (!APPLET_MODE) {
                if (option == JOptionPane.YES_OPTION) {
                    openURL(getString("GAME.URL.DOWNLOAD"));
                    doExit();
                }
            }
        }
    }

    public void connect() {
        if (socket == null) {
            if (ClientIP.equals(ipAddress) || ClientIP.equals("localhost")) {
                try {
                    Thread.sleep(100);
                    socket = new Socket(ClientIP, PortNum);
                    ZOutputStream zos = new ZOutputStream(socket.getOutputStream(), JZlib.Z_BEST_SPEED);
                    zos.setFlushMode(JZlib.Z_PARTIAL_FLUSH);
                    ps = new BufferedWriter(new OutputStreamWriter(zos, getString("GAME.INPUT.CODEPAGE")), getInt("GAME.INPUT.BUFFERSIZE"));
                    localIP = socket.getLocalAddress().getHostAddress();
                    send("WGF:OKEY10151:" + localIP + ":"+MAC_ADD);
                    listen = new baglanListen(this);
                    listen.start();
                }
                catch (Exception ex) {
                    setStatusText(getString("ERROR.CONNECTION.NOT_CONNECTED"), false);
                    if (ex.getClass().getName().indexOf("NoRouteToHostException") > 0) {
                        setStatusText(getString("ERROR.FIREWALL"), true);
                    } else {
                        setStatusText(getString("ERROR.CONNECTION.RETRY_LATER"), true);
                    }
                    socket = null;
                }
            }
        }

    }

    public void connectToMainServer() {
        addConnectPanel();
        connect();
    }

    public JFrame createFrame(GraphicsConfiguration gc) {
        JFrame f = new JFrame(gc);
        f.setResizable(false);
        f.setUndecorated(false);
        f.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                if (!APPLET_MODE && sw != null) {
                    if (sw.sw.status != 3) {
                        sw.checkExit();
                    } else {
                        JOptionPane.showMessageDialog(sw, getString("MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE").replace("|", "\n"), getString("PANEL.WARNING.TITLE"), JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    doExit();
                }
            }
        });
        f.addMouseListener(new MouseListener() {

            public void mouseClicked(MouseEvent e) {
                e.consume();
                if (chooseRoomPane != null && chooseRoomPane.isVisible()) {
                    chooseRoomPane.setVisible(false);
                }
            }

            public void mouseEntered(MouseEvent e) {
                e.consume();
            }

            public void mouseExited(MouseEvent e) {
                e.consume();
            }

            public void mousePressed(MouseEvent e) {
                e.consume();
            }

            public void mouseReleased(MouseEvent e) {
                e.consume();
            }
        });
        return f;

    }

    @Override
    public void destroy() {
        if (sw != null && sw.sw != null && sw.sw.socket != null) {
            try {
                if (sw.sw.status == 2 || sw.sw.status == 3) {
                    sw.sw.gameWindow.dispose();
                }
                sw.sw.pBanList = null;
                sw.sw.IRCEnabledUsers = null;
                sw.sw.closeIrcP();
                sw.sw.privateScreens = null;
                sw.sw.send("29:");
                sw.sw.user_vec = null;
                sw.sw.status = 0;
                sw.sw.masano = "";
                sw.sw.statusInMasa = 0;
                if (sw.sw.listen != null) {
                    sw.sw.listen.stopThread();
                }
                if (sw.sw.handler != null) {
                    sw.sw.handler.stopThread();
                }
                sw.sw.socket.close();
                Thread.yield();
                if (sw.sw.listen != null && sw.sw.listen.dis != null) {
                    sw.sw.listen.dis.close();
                    Thread.yield();
                }
                sw.sw.ps.close();
                Thread.yield();
            } catch (Exception ex) {
                try {
                    if (sw.sw.socket != null) {
                        sw.sw.socket.close();
                        Thread.yield();
                    }
                    if (sw.sw.listen != null && sw.sw.listen.dis != null) {
                        sw.sw.listen.dis.close();
                        Thread.yield();
                    }
                    if (sw.sw.ps != null) {
                        sw.sw.ps.close();
                        Thread.yield();
                    }
                } catch (IOException ex1) {
                }
            } finally {
                sw.sw.listen = null;
                sw.sw.handler = null;
                sw.sw.socket = null;
            }
        }
        if (!APPLET_MODE) {
            doExit();
        }
    }

    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
                Thread.yield();
                if (listen != null && listen.dis != null) {
                    listen.dis.close();
                    Thread.yield();
                }
                if (ps != null) {
                    ps.close();
                    ps = null;
                }
                Thread.yield();

            } catch (IOException ex) {
            } finally {
                listen = null;
                socket = null;
                ps = null;
            }
        }
    }

    public void doExit() {
        disconnect();
        System.exit(0);
    }

    public void enabledControls(boolean enable) {
        if (chooseRoomBtn != null) {
            chooseRoomBtn.setEnabled(enable);
        }
        if (baglanBtn != null) {
            baglanBtn.setEnabled(enable);
        }
        if (exitBtn != null) {
            exitBtn.setEnabled(enable);
        }
        if (nickTxt != null) {
            nickTxt.setEnabled(enable);
        }
        if (pwdTxt != null) {
            pwdTxt.setEnabled(enable);
        }
        if (rememberMeChk != null) {
            rememberMeChk.setEnabled(enable);
        }
    }

    public Color getColor(String Key) {
        Color temp;
        try {
            StringTokenizer st = new StringTokenizer(getString(Key), ",");
            temp = new Color(Integer.valueOf(st.nextToken()), Integer.valueOf(st.nextToken()), Integer.valueOf(st.nextToken()));
        }
        catch (Exception ex) {
            temp = Color.black;
        }
        return temp;
    }

    public JFrame getFrame() {
        return baglanEXE;
    }

    public int getInt(String Key) {
        int temp;
        try {
            temp = Integer.valueOf(getString(Key));
        }
        catch (Exception ex) {
            temp = 0;
        }
        return temp;
    }

    public long getLong(String Key) {
        long temp;
        try {
            temp = Long.valueOf(getString(Key));
        } catch (Exception ex) {
            temp = 0l;
        }
        return temp;
    }

    public String getMac() {

        try {
            NetworkInterface network = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            byte[] mac = network.getHardwareAddress();

            StringBuilder sb = new StringBuilder(50);
            for (int i = 0; i < mac.length; i++) {
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }

            return sb.toString();
        }
        catch (Exception ex) {
        }

        return DEFAULT_MAC;

    }

    public String getRecentSalonList() {
        return salonList;
    }

    public JPanel getSalonBox() {
        JPanel temp = new JPanel();
        temp.setLayout(new BoxLayout(temp, BoxLayout.Y_AXIS));
        temp.setBorder(null);
        temp.setBackground(Color.white);
        temp.setLocale(myLocale);
        temp.setPreferredSize(new Dimension(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN));
        temp.setMinimumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN));
        temp.setMaximumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN));
        temp.setFont(myFont);
        return temp;
    }

    public ArrayList getSalonFullNameArray() {
        return salonFullNameArray;
    }

    public JPanel getSalonPanel(String salonName, String salonDoluluk, String salonTipi, String salonKapasite, boolean enable) {

        final Color pfc = salonTipi.equals(MISAFIR_SALON) ? Color.blue : Color.black;

        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(null);
        tempPanel.setBorder(null);
        tempPanel.setPreferredSize(new Dimension(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT));
        tempPanel.setMaximumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT));
        tempPanel.setMinimumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT));
        tempPanel.setSize(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT);
        tempPanel.setBackground(Color.white);

        tempPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                ((JPanel) e.getSource()).setBackground(Color.blue);
                for (Component c : ((JPanel) e.getSource()).getComponents()) {
                    c.setForeground(Color.white);
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                ((JPanel) e.getSource()).setBackground(Color.white);
                for (Component c : ((JPanel) e.getSource()).getComponents()) {
                    c.setForeground(pfc);
                }
            }
        });

        JLabel tempL1 = new JLabel(salonName);
        tempL1.setLocale(myLocale);
        tempL1.setFont(myFont);
        tempL1.setOpaque(false);
        tempL1.setBorder(null);
        tempL1.setBounds(0, 0, 155, SALON_LIST_PREFERRED_HEIGHT);
        tempL1.setForeground(salonTipi.equals(MISAFIR_SALON) ? Color.blue : Color.black);
        tempL1.setBackground(Color.white);

        tempPanel.add(tempL1);
        if (salonTipi.equals(GOLD_SALON)) {
            JLabel tempL4 = new JLabel(goldSalonImg);
            tempL4.setLocale(myLocale);
            tempL4.setFont(myFont);
            tempL4.setOpaque(false);
            tempL4.setBorder(null);
            tempL4.setBackground(Color.white);
            tempL4.setBounds(tempL1.getLocation().x + tempL1.getSize().width, 0, 15, SALON_LIST_PREFERRED_HEIGHT);
            tempPanel.add(tempL4);
        }

        JLabel tempL2 = new JLabel(salonDoluluk);
        tempL2.setHorizontalAlignment(SwingConstants.RIGHT);
        tempL2.setLocale(myLocale);
        tempL2.setFont(myFont);
        tempL2.setOpaque(false);
        tempL2.setBorder(null);
        tempL2.setBounds(SALON_LIST_PREFERRED_WIDTH - (5 + 25), 0, 30, SALON_LIST_PREFERRED_HEIGHT);
        tempL2.setForeground(salonTipi.equals(MISAFIR_SALON) ? Color.blue : Color.black);
        tempL2.setBackground(Color.white);

        tempPanel.add(tempL2);
        
          tempL1.setEnabled(enable);
          tempL2.setEnabled(enable);
          tempPanel.setEnabled(enable);


        return tempPanel;
    }

    public JSeparator getSalonSeparator() {
        JSeparator temp = new JSeparator(SwingConstants.VERTICAL);
        temp.setSize(SALON_LIST_PREFERRED_WIDTH, 1);
        return temp;
    }

    @Override
    public void init() {
        try {
            System.out.println("Application started...");


            ClientIP = ipAddress;

            
            if (!APPLET_MODE) {
                
                if (chooseRoomPane.isVisible()) {
                    chooseRoomPane.setVisible(false);

                }
                getFrame().hide();
                sw = new okey101Applet(Integer.valueOf(selectedSalonPort), selectedSalonToken, selectedSalonName, selectedSalonID, selectedSalonTipi, registeredUsername, this, selectedSalonGameType, selectedSalonTurnuva, selectedSalonCanakBahisMiktari, selectedSalonCanakPuanLimiti, selectedSalonCanakMasaPuani, registeredUserLoginR);
                disconnect();
            } else {
                
            try                
            {    
                MAC_ADD = getMac().replace(":","|");
            }
            catch (Exception ex) {
                MAC_ADD = DEFAULT_MAC;
            }
                
            
                bundle_name = getParameter("Locale");
                getResourceBundle();
                initLocalVariables();
                sw = new okey101Applet(this);
                System.out.println("Sisteme ba\u00f0lan\u00fdyor");
                connect();
            }
            System.out.println("Ba\u00f0lant\u00fdlar sa\u00f0land\u00fd");
        } catch (Throwable ex) {
            System.err.println(ex.getMessage());
        }


    }

    public void openChooseSalonPanel(int gameType) {
        
        if (chooseRoomPane.getContentPane().getComponentCount() == 0) {
            JPanel tempP = new JPanel();
            StringTokenizer st = new StringTokenizer(salonList, ":");

            if (salonNameArray != null) {
                salonNameArray.clear();
            } else {
                salonNameArray = new ArrayList();
            }
            if (salonFullNameArray != null) {
                salonFullNameArray.clear();
            } else {
                salonFullNameArray = new ArrayList();
            }

            if (salonPortArray != null) {
                salonPortArray.clear();
            } else {
                salonPortArray = new ArrayList();
            }

            if (salonTokenArray != null) {
                salonTokenArray.clear();
            } else {
                salonTokenArray = new ArrayList();
            }
            if (salonTipiArray != null) {
                salonTipiArray.clear();
            } else {
                salonTipiArray = new ArrayList();
            }

            if (salonIDArray != null) {
                salonIDArray.clear();
            } else {
                salonIDArray = new ArrayList();
            }

            if (salonGameTypeArray != null) {
                salonGameTypeArray.clear();
            } else {
                salonGameTypeArray = new ArrayList();
            }

            if (salonTurnuvaArray != null) {
                salonTurnuvaArray.clear();
            } else {
                salonTurnuvaArray = new ArrayList();
            }

            if (salonCanakBahisMiktariArray != null) {
                salonCanakBahisMiktariArray.clear();
            } else {
                salonCanakBahisMiktariArray = new ArrayList();
            }

            if (salonCanakPuanLimitiArray != null) {
                salonCanakPuanLimitiArray.clear();
            } else {
                salonCanakPuanLimitiArray = new ArrayList();
            }

            if (salonCanakMasaPuaniArray != null) {
                salonCanakMasaPuaniArray.clear();
            } else {
                salonCanakMasaPuaniArray = new ArrayList();
            }

            int salonIndex = 0;
            String salon_name, salon_port, salon_token, salon_tipi, salon_gameType, salon_id, salon_turnuva, salon_canakBahisMiktari, salon_canakPuanLimiti, salon_canakMasaPuani;
            String salonKapasite, salonDurum;
            while (st.hasMoreTokens()) {
                salon_name = st.nextToken();
                salon_port = st.nextToken();
                salonKapasite = st.nextToken();
                salonDurum = st.nextToken();
                salon_token = st.nextToken();
                salon_tipi = st.nextToken();
                salon_id = st.nextToken();
                salon_gameType = st.nextToken();
                salon_turnuva = st.nextToken();
                salon_canakBahisMiktari = st.nextToken();
                salon_canakPuanLimiti = st.nextToken();
                salon_canakMasaPuani = st.nextToken();

                salonNameArray.add(salon_name);
                if (!salon_tipi.equals(MISAFIR_SALON)) {
                    salon_name = salon_id + "- " + salon_name;
                }

                String salonDoluluk = salonKapasite + "/" + salonDurum;
                salonFullNameArray.add(salon_name);
                salonPortArray.add(salon_port);
                salonTokenArray.add(salon_token);
                salonTipiArray.add(salon_tipi);
                salonIDArray.add(salon_id);
                salonGameTypeArray.add(salon_gameType);
                salonTurnuvaArray.add(salon_turnuva);
                salonCanakBahisMiktariArray.add(salon_canakBahisMiktari);
                salonCanakPuanLimitiArray.add(salon_canakPuanLimiti);
                salonCanakMasaPuaniArray.add(salon_canakMasaPuani);
                
                if (salon_tipi.equals(ANA_SALON)) {
                    chooseRoomBtn.setText(salon_name);

                    selectedSalonName = salonNameArray.get(salonIndex).toString();
                    selectedSalonPort = salonPortArray.get(salonIndex).toString();
                    selectedSalonToken = salonTokenArray.get(salonIndex).toString();
                    selectedSalonTipi = salonTipiArray.get(salonIndex).toString();
                    selectedSalonID = salonIDArray.get(salonIndex).toString();
                    selectedSalonGameType = salonGameTypeArray.get(salonIndex).toString();
                    selectedSalonTurnuva = salonTurnuvaArray.get(salonIndex).toString();
                    selectedSalonCanakBahisMiktari = salonCanakBahisMiktariArray.get(salonIndex).toString();
                    selectedSalonCanakPuanLimiti = salonCanakPuanLimitiArray.get(salonIndex).toString();
                    selectedSalonCanakMasaPuani = salonCanakMasaPuaniArray.get(salonIndex).toString();
                }
                                
                if (salonIndex % ROOMS_IN_A_COLUMN == 0) {
                    if (salonIndex != 0) {
                        chooseRoomPane.add(getSalonSeparator());
                        chooseRoomPane.add(tempP);
                    }
                    tempP = getSalonBox();
                }                              
                
                boolean salonDurumu = false;
                if (gameType == -1) {
                    salonDurumu = true;
                }
                else {
                    if (salonGameTypeArray.get(salonIndex).toString().charAt(gameType) == '1')
                        salonDurumu = true;
                                    
                }
                
                tempP.add(addAction(getSalonPanel(salon_name, salonDoluluk, salon_tipi, salonKapasite, salonDurumu), salonIndex));                            
                salonIndex++;
                
            }

            if (tempP != null && salonIndex != 0) {
                chooseRoomPane.add(getSalonSeparator());
                chooseRoomPane.add(tempP);
            }

            chooseRoomPane.setSize(SALON_LIST_PREFERRED_WIDTH * (salonIndex / ROOMS_IN_A_COLUMN), SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN);
        }
        chooseRoomPane.setLocation(125 + getFrame().getLocation().x, 130 + getFrame().getLocation().y);
        chooseRoomPane.pack();
        chooseRoomPane.show();
        chooseRoomPane.setVisible(true);
    }

    public void openURL(String url) {
        try {
            if (APPLET_MODE) {
                getAppletContext().showDocument(new URL(url), "_blank");
            } else {
                BrowserControl.displayURL(url);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, getString("ERROR.URL_OPEN"), getString("PANEL.WARNING.TITLE"), JOptionPane.WARNING_MESSAGE);
        }
    }

    public void prepareMainPanel() {
        setLocale(myLocale);
        setFont(myFont);
        setLayout(null);
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));

        JButton oyunKurallariButton = new JButton(getString("BUTTON.BAGLAN_EXE.LINK2"));
        oyunKurallariButton.setBorder(null);
        oyunKurallariButton.setOpaque(false);
        oyunKurallariButton.setFont(myLinkFont);
        oyunKurallariButton.setBackground(Color.white);
        oyunKurallariButton.setForeground(getColor("APPLET.LINK.FOREGROUND"));
        oyunKurallariButton.setBounds(1, 35, 90, 15);
        oyunKurallariButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openURL(getString("GAME.URL.LINK2"));
            }
        });
        addUnderlineEffect(oyunKurallariButton);
        add(oyunKurallariButton);

        addConnectPanel();
        add(loginPanel);
        
        
        JButton rulesButton = new JButton(getString("BUTTON.BAGLAN_EXE.LINK3"));
        rulesButton.setBorder(null);
        rulesButton.setOpaque(false);
        rulesButton.setFont(myLinkFont);
        rulesButton.setBackground(Color.white);
        rulesButton.setForeground(getColor("APPLET.LINK.FOREGROUND"));
        rulesButton.setBounds(91, 35, 90, 15);
        rulesButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openURL(getString("GAME.URL.LINK3"));
            }
        });
        addUnderlineEffect(rulesButton);
        add(rulesButton);
        
        
        registerBtn = new JButton(getString("BUTTON.REGISTER"));
        registerBtn.setBorder(null);
        registerBtn.setForeground(Color.white);
        registerBtn.setBackground(Color.white);
        registerBtn.setOpaque(false);        
        registerBtn.setBounds(20, 373, 40, 25);
        registerBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openURL(getString("GAME.URL.REGISTER"));
            }
        });
        addUnderlineEffect(registerBtn);
        add(registerBtn);
       
        forgotPwdBtn = new JButton(getString("BUTTON.FORGOT_PWD"));
        forgotPwdBtn.setBorder(null);
        forgotPwdBtn.setOpaque(false);
        forgotPwdBtn.setBackground(Color.white);
        forgotPwdBtn.setForeground(Color.white);
        forgotPwdBtn.setBounds(77, 373, 100, 25);
        forgotPwdBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openURL(getString("GAME.URL.FORGOT_PWD"));
            }
        });
        addUnderlineEffect(forgotPwdBtn);
        add(forgotPwdBtn);
        
        JLabel b1 = new JLabel(new ImageIcon(getClass().getResource((getString("FILE.IMAGE.BAGLAN_EXE.BCG")))));
        b1.setBorder(null);
        b1.setBounds(0, 0, PREFERRED_WIDTH, PREFERRED_HEIGHT);
        add(b1);
    }

    public void progressArtir(int aktarilan) {
        progressBar.setValue(aktarilan);

        int yuzde = progressBar.getValue();
        progressLabel.setText("<html><center>" + getString("ProgressBar.Loading") + " %" + yuzde + "</center></html>");
    }

    public void send(String s) {
        if (ps != null) {
            try {
                ps.write(s + "\n");
                ps.flush();
            }
            catch (IOException ex) {
            }
        }

    }

    public void setStatusText(String s, boolean append) {
        if (!APPLET_MODE) {
            
            if (append) {
                s = statusTxt.getText() + "\n" + s;
            }
            statusTxt.setText(s);
        }
    }

    public void showOkey101Baglan() {
        if (getFrame() != null) {

            JFrame f = getFrame();
            f.setLocale(myLocale);

            f.setFont(myFont);
            f.setIconImage((new ImageIcon(getClass().getResource(getString("FILE.ICON.MAIN"))).getImage()));
            f.setTitle(getString("GAME.BAGLAN_EXE.TITLE"));

            f.getContentPane().add(this, BorderLayout.CENTER);

            f.pack();
            Rectangle bounds = f.getGraphicsConfiguration().getBounds();
            Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(f.getGraphicsConfiguration());
            int x, y;

            if (preferredLocationX == -1 && preferredLocationY == -1) {
                x = bounds.width < f.getSize().width ? bounds.x : bounds.x + (bounds.width - f.getSize().width) / 2;
                y = bounds.height < f.getSize().height ? bounds.y : bounds.y + (bounds.height - f.getSize().height) / 2;
                if (y < insets.top) {
                    y = insets.top;
                }
                f.setLocation(x, y);
            } else {
                f.setLocation(preferredLocationX, preferredLocationY);
            }
            f.show();
            
        }
    }

    public void updateSalonlar(StringTokenizer st_r) {
        if (st_r.hasMoreTokens()) {
            salonList = st_r.nextToken("\u0000").substring(1);
        } else {
            salonList = "";
        }

    }
    private JButton baglanBtn;
    private JButton chooseRoomBtn;
    private JButton exitBtn;
    private JButton registerBtn;
    private JButton forgotPwdBtn;
    private JPanel loginPanel;
    private JTextField nickTxt;
    private JPasswordField pwdTxt;
    private JCheckBox rememberMeChk;

    private JTextArea statusTxt;
    private JWindow chooseRoomPane;


}
