/*
 * Plays a BI panel configuration as a borderless, modal dialog the size of the screen, showing
 * each item's BI as a Jasper report in turn. showDialog builds the panel first: buildConfPanel
 * renders item 0 and starts a runnable. That runnable sleeps for the current item's duration, then
 * advances to the next item, wrapping back to the first. The loop runs while doNotStop is true.
 * The flag is cleared when the "Fechar" label is clicked, which also disposes the dialog, and
 * again after the modal setVisible returns. The fields indice, currentItem and doNotStop are
 * shared between that runnable and the Swing mouse handlers.
 */
package mentor.gui.frame.businessintelligence.playpainelbi;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBI;
import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBIItem;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.controller.action.FullScreenAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

import net.sf.jasperreports.swing.JRViewer;

import org.apache.log4j.Logger;

public class PlayPainelBIScreenFrame extends javax.swing.JPanel implements MouseListener {

    /**
     * Assigned by showDialog after construction; mouseClicked disposes it to end the modal wait.
     */
    private JDialog dialog;
    private ConfiguracaoPainelBI configuracao;
    /**
     * Position in the configuration's item list; getIndice keeps it between 0 and size minus 1.
     */
    private int indice = 0;
    private Logger logger = Logger.getLogger(getClass());

    /**
     * The item on screen: its tempoDuracao sets the next sleep, and its descricao feeds the status
     * label.
     */
    private ConfiguracaoPainelBIItem currentItem;
    /**
     * Loop condition for the runnable started by startChrono; once false, no further iteration
     * begins.
     */
    private boolean doNotStop = true;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblPainelAtual2;
    private contato.swing.ContatoLabel lblStatus;
    private contato.swing.ContatoScrollPane scrollPainel;

    public PlayPainelBIScreenFrame() {
        initComponents();
        // Only the "Fechar" label listens for mouse events, so a click anywhere on it closes the
        // slideshow.
        lblPainelAtual2.addMouseListener(this);
    }

    private void initComponents() {
        scrollPainel = new contato.swing.ContatoScrollPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblStatus = new contato.swing.ContatoLabel();
        lblPainelAtual2 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        add(scrollPainel, gridBagConstraints);

        contatoPanel1.setForeground(new java.awt.Color(0, 153, 204));

        lblStatus.setText("aguarde...");
        lblStatus.setFont(new java.awt.Font("Tahoma", 0, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(lblStatus, gridBagConstraints);

        lblPainelAtual2.setForeground(new java.awt.Color(0, 102, 204));
        lblPainelAtual2.setText("Fechar");
        lblPainelAtual2.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        contatoPanel1.add(lblPainelAtual2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Order matters: the panel renders its first report and starts the timer before the dialog is
     * shown, because setVisible on a modal dialog blocks. Full-screen mode on the main frame is
     * switched on only when getVisualizarTelaCheia is 1; null or any other value leaves the frame
     * as it is.
     */
    public static void showDialog(ConfiguracaoPainelBI conf) {
        JDialog jd = new JDialog(MainFrame.getInstance(), true);
        jd.setUndecorated(true);
        PlayPainelBIScreenFrame p = new PlayPainelBIScreenFrame();
        p.buildConfPanel(conf);
        p.dialog = jd;
        jd.setContentPane(p);
        // Sized to the whole screen with no decorations, so the "Fechar" label is the only visible
        // way to close it.
        jd.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        jd.setLocationRelativeTo(null);
        if (conf.getVisualizarTelaCheia() != null && conf.getVisualizarTelaCheia() == 1){
            new FullScreenAction().full(MainFrame.getInstance());
        }
        jd.setVisible(true);
        // Runs only after the dialog has been disposed; clearing the flag here stops the loop
        // whichever way the dialog was closed.
        p.doNotStop = false;
        // Same condition as the earlier call, so full-screen mode is undone only if it was
        // switched on.
        if (conf.getVisualizarTelaCheia() != null && conf.getVisualizarTelaCheia() == 1){
            new FullScreenAction().cancelFull(MainFrame.getInstance());
        }
    }

    /**
     * A step of 0 renders item 0 without advancing. For example, with three items the first render
     * shows index 0, and each later tick moves to 1, 2, then 0.
     */
    private void buildConfPanel(ConfiguracaoPainelBI conf) {
        this.configuracao = conf;
        indice = 0;
        doIt(0);
        startChrono();
    }

    /**
     * The step is added to indice through getIndice: 0 for the first render and 1 for each timer
     * tick. The item's BI gets its default parameter values first, then is generated in VISUALIZAR
     * format for the logged company and user with an empty extra-parameter map.
     */
    private void doIt(int add) {
        try {
            currentItem = (ConfiguracaoPainelBIItem) configuracao.getItensConfPainelBI().get(getIndice(add));
            BusinessIntelligence bi = currentItem.getBusinessIntelligence();
            CompBIDefaultParams.buildDefValuesParams(bi);
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap<>());
            JRViewer jr = new JRViewer(out.getJasperPrint());
            // Zoom is stored as a percentage: a zoom of 150 becomes a ratio of 1.5f.
            jr.setZoomRatio(currentItem.getZoom().floatValue() / 100f);
            scrollPainel.setViewportView(jr);
            // The time shown is when this render finished, formatted HH:mm:ss, so the user can
            // tell how fresh each report is.
            lblStatus.setText(currentItem.getDescricao() + " atualizado em " + DateUtil.dateToStr(new Date(), "HH:mm:ss"));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            lblStatus.setText(currentItem.getDescricao() + ", ocorreu um erro ao gerar. Verifique seu BI.");
        }
    }

    /**
     * Wraps to 0 once indice reaches the item count. For example, with 3 items, indice 2 and a
     * step of 1, indice becomes 3, which is at least 3, so it resets to 0.
     */
    private int getIndice(int add) {
        indice += add;
        if (indice >= configuracao.getItensConfPainelBI().size()) {
            indice = 0;
        }
        return indice;
    }

    private void startChrono() {
        // Troca para o próximo item após o tempo de duração do item atual
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Apresentando...") {
            @Override
            public void run() {
                while (doNotStop) {
                    try {
                        // tempoDuracao is in seconds: 30 becomes 30000 ms. An interrupt is
                        // ignored, and the item still advances after it.
                        Thread.sleep(currentItem.getTempoDuracao() * 1000);
                    } catch (InterruptedException ex) {
                    }
                    doIt(1);
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Disposing the dialog releases the blocked setVisible in showDialog; the flag keeps the
        // runnable from starting another cycle.
        dialog.dispose();
        doNotStop = false;
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The hand cursor marks the "Fechar" label as clickable; mouseExited restores the default
        // cursor.
        lblPainelAtual2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        lblPainelAtual2.setCursor(Cursor.getDefaultCursor());
    }
}
