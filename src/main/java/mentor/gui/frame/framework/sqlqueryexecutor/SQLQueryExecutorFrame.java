/*
 * Panel that runs the lines of a chosen text file as queries, one service call per line, either in
 * the background or behind a wait screen. Each button press reaches actionPerformed, which picks
 * the path. The background path wraps the work in a MentorRunnable registered with the main frame,
 * and the other path hands it to ThreadExecuteWithWait. Both paths validate the selection, read
 * the whole file into a list of lines and send each line under the request attribute querie to the
 * runSQLQuery operation. A statement that spans several lines is therefore sent in pieces.
 */
package mentor.gui.frame.framework.sqlqueryexecutor;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoFileChooser;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class SQLQueryExecutorFrame extends ContatoPanel implements ActionListener{
    
    private static final Logger logger = Logger.getLogger(SQLQueryExecutorFrame.class);
    
    private ContatoButton btnExecuteSecondPlan;
    private ContatoButton btnExecuteWithWait;
    
    private ContatoFileChooser fileChooser;
    private ContatoPanel pnlControls;
    
    /**
     * Order matters: the buttons must exist before initListeners registers this panel as their
     * listener.
     */
    public SQLQueryExecutorFrame(){
        initComponents();
        initFrame();
        initListeners();
    }
    
    /**
     * The two fixed-size 250 by 30 buttons sit side by side in a control row placed at gridx 0,
     * gridy 1, and the file chooser takes the extra space through fill BOTH and weights of 1.
     */
    private void initComponents() {
        pnlControls = new ContatoPanel();
        btnExecuteWithWait = new ContatoButton();
        btnExecuteSecondPlan = new ContatoButton();
        fileChooser = new ContatoFileChooser();
        btnExecuteWithWait.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnExecuteWithWait.setText("Executar com Espera");
        btnExecuteWithWait.setMaximumSize(new Dimension(250, 30));
        btnExecuteWithWait.setMinimumSize(new Dimension(250, 30));
        btnExecuteWithWait.setPreferredSize(new Dimension(250, 30));
        pnlControls.add(btnExecuteWithWait, new GridBagConstraints());
        btnExecuteSecondPlan.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnExecuteSecondPlan.setText("Executar em Segundo Plano");
        btnExecuteSecondPlan.setMaximumSize(new Dimension(250, 30));
        btnExecuteSecondPlan.setMinimumSize(new Dimension(250, 30));
        btnExecuteSecondPlan.setPreferredSize(new Dimension(250, 30));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControls.add(btnExecuteSecondPlan, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlControls, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(fileChooser, gridBagConstraints);
    }
    
    private void initFrame(){
        this.setDontController();
    }

    private void initListeners() {
        btnExecuteSecondPlan.addActionListener(this);
        btnExecuteWithWait.addActionListener(this);
    }
    
    /**
     * The runnable is named after this class's canonical name, and its run passes the runnable
     * itself to executeSecondPlan.
     */
    private void doExecuteSecondPlan(){
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Executando Querys") {
            @Override
            public void run() {
                executeSecondPlan(this);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }
    
    /**
     * Loops over the file lines in order; a failing line is printed and logged, and the loop moves
     * on to the next. counter only rises after a successful call, so with three lines where the
     * second fails the messages read 1 de 3, 2 de 3, 2 de 3.
     */
    private void executeSecondPlan(MentorRunnable mentorRunnable) {
        if (isValidBeforeExecute()){
            List<String> querys = readFile(fileChooser.getSelectedFile());
            int counter = 1;
            for (String query : querys){
                try{
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("querie", query);
                    ThreadExecuteWithWait.setMessage("Executando Query " + counter + " de " + querys.size());
                    ServiceFactory.getServiceRunQueriesTests().execute(r, "runSQLQuery");
                    counter++;
                }catch(Exception ex){
                    System.out.println(query);
                    logger.error(ex.getClass(), ex);
                }
            }
        }
    }
    
    /**
     * Does the same work as the background path, but through ThreadExecuteWithWait, with the wait
     * message updated for each query.
     */
    private void doExecuteWithWait(){
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                executeWithWait();
            }
        };
        ThreadExecuteWithWait.execute(execute);
    }

    /**
     * Mirrors executeSecondPlan line for line, so a change to how queries are sent must be made in
     * both methods.
     */
    private void executeWithWait() {
        if (isValidBeforeExecute()){
            List<String> querys = readFile(fileChooser.getSelectedFile());
            int counter = 1;
            for (String query : querys){
                try{
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("querie", query);
                    ThreadExecuteWithWait.setMessage("Executando Query " + counter + " de " + querys.size());
                    ServiceFactory.getServiceRunQueriesTests().execute(r, "runSQLQuery");
                    counter++;
                }catch(Exception ex){
                    System.out.println(query);
                    logger.error(ex.getClass(), ex);
                }
            }
        }
    }
    
    /**
     * Reads while ready() reports buffered input, adding one list element per line, blank lines
     * included. On a read error the user sees the message and the lines read so far are returned.
     * An empty file gives an empty list, so nothing is executed. The finally block closes the
     * reader again, even after the close in the try.
     */
    private List<String> readFile(File file) {
        List<String> ret = new ArrayList<String>();
        BufferedReader bis = null;
        try {
            bis = new BufferedReader(new FileReader(file));
            while (bis.ready()) {
                ret.add(bis.readLine());
            }
            bis.close();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
        return ret;
    }

    /**
     * Shows a warning and returns false when no file is chosen or the chosen path does not exist;
     * callers read the file only after this check passes.
     */
    private boolean isValidBeforeExecute() {
        if (fileChooser.getSelectedFile()==null){
            DialogsHelper.showWarning("Favor selecionar o arquivo a ser executado!");
            return false;
        }else if (!fileChooser.getSelectedFile().exists()){
            DialogsHelper.showWarning("Favor selecionar um arquivo valido a ser executado!");
            return false;
        }
        return true;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnExecuteSecondPlan)){
            doExecuteSecondPlan();
        }else if (ae.getSource().equals(btnExecuteWithWait)){
            doExecuteWithWait();
        }
    }
    
}
