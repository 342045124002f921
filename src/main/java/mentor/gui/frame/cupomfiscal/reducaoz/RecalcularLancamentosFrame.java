/*
 * Modal dialog that collects a date range plus optional company and fiscal-printer ranges, then
 * asks the Z-reduction service to recalculate its entries. The constructor builds the widgets,
 * wires both buttons to actionPerformed and gives each range finder its DAO. Pressing Recalcular
 * validates the dates, closes the dialog and runs the service call inside a wait wrapper. The
 * static processado flag carries the outcome back to showDialog.
 */
package mentor.gui.frame.cupomfiscal.reducaoz;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RecalcularLancamentosFrame extends JDialog implements ActionListener {
    
    /**
     * Starts FALSE and is set to true only after the service call returns without an
     * ExceptionService; being static, it is the value showDialog returns once the dialog closes.
     */
    private static Boolean processado = Boolean.FALSE;

    private ContatoButton btnCancelar;
    private ContatoButton btnRecalcular;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlDatasReducaoZ;
    private RangeEntityFinderFrame rangeEntityEmpresa;
    private RangeEntityFinderFrame rangeEntityImpressoraFiscal;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Order matters: initListeners and initDAOs use the buttons and range finders that
     * initComponents creates, so calling either first would hit null fields.
     */
    public RecalcularLancamentosFrame(JFrame parent, Boolean modal) {
        super(parent, modal);
        initComponents();
        initListeners();
        initDAOs();
    }

    private void initComponents() {
        this.pnlDatasReducaoZ = new ContatoPanel();
        this.lblDataInicial = new ContatoLabel();
        this.txtDataInicial = new ContatoDateTextField();
        this.lblDataFinal = new ContatoLabel();
        this.txtDataFinal = new ContatoDateTextField();
        this.rangeEntityEmpresa = new RangeEntityFinderFrame();
        this.rangeEntityImpressoraFiscal = new RangeEntityFinderFrame();
        this.pnlControls = new ContatoPanel();
        this.btnRecalcular = new ContatoButton();
        this.btnCancelar = new ContatoButton();
        getContentPane().setLayout(new GridBagLayout());
        this.pnlDatasReducaoZ.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlDatasReducaoZ.setMaximumSize(new Dimension(652, 50));
        this.pnlDatasReducaoZ.setMinimumSize(new Dimension(652, 50));
        this.pnlDatasReducaoZ.setPreferredSize(new Dimension(652, 50));
        this.lblDataInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // 23 is GridBagConstraints.FIRST_LINE_START, pinning the component to the top-left corner
        // of its cell.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The labels keep the default relative grid position, while the two date fields are pinned
        // explicitly to row 1, columns 0 and 1.
        this.pnlDatasReducaoZ.add(this.lblDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        this.pnlDatasReducaoZ.add(this.txtDataInicial, gridBagConstraints);
        this.lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlDatasReducaoZ.add(this.lblDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        this.pnlDatasReducaoZ.add(this.txtDataFinal, gridBagConstraints);
        // With default constraints this panel lands in the first free cell; the range finders use
        // rows 2 and 4 and the buttons row 5, and GridBagLayout gives the unused rows 1 and 3 no
        // height.
        getContentPane().add(this.pnlDatasReducaoZ, new GridBagConstraints());
        // In createTitledBorder, 2 is TitledBorder.CENTER for the title justification and 0 is
        // DEFAULT_POSITION for its vertical placement.
        this.rangeEntityEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Filtrar Empresa", 2, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(this.rangeEntityEmpresa, gridBagConstraints);
        this.rangeEntityImpressoraFiscal.setBorder(BorderFactory.createTitledBorder(null, "Filtrar Impressora Fiscal", 2, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(this.rangeEntityImpressoraFiscal, gridBagConstraints);
        this.btnRecalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        this.btnRecalcular.setText("Recalcular");
        this.btnRecalcular.setMaximumSize(new Dimension(120, 20));
        this.btnRecalcular.setMinimumSize(new Dimension(120, 20));
        this.btnRecalcular.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // 18 is GridBagConstraints.NORTHWEST, so each button hugs the top-left of its cell.
        gridBagConstraints.anchor = 18;
        this.pnlControls.add(this.btnRecalcular, gridBagConstraints);
        this.btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.setMaximumSize(new Dimension(120, 20));
        this.btnCancelar.setMinimumSize(new Dimension(120, 20));
        this.btnCancelar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlControls.add(this.btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        getContentPane().add(this.pnlControls, gridBagConstraints);
    }

    /**
     * Uses a new, never-shown JFrame as the owner; because the dialog is modal, setVisible blocks
     * until dispose is called from actionPerformed, and only then does this method go on to
     * dispose the owner and read processado.
     */
    public static Boolean showDialog() {
        RecalcularLancamentosFrame recalcularLancamentosFrame = new RecalcularLancamentosFrame(new JFrame(), true);
        Dimension d = new Dimension(680, 500);
        recalcularLancamentosFrame.setSize(d);
        recalcularLancamentosFrame.setPreferredSize(d);
        recalcularLancamentosFrame.setLocationRelativeTo(null);
        recalcularLancamentosFrame.setVisible(true);
        // getOwner returns the temporary JFrame built above; disposing it frees its native window
        // resources.
        recalcularLancamentosFrame.getOwner().dispose();
        return processado;
    }

    private void initListeners() {
        this.btnRecalcular.addActionListener(this);
        this.btnCancelar.addActionListener(this);
    }

    private void initDAOs() {
        this.rangeEntityEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        this.rangeEntityImpressoraFiscal.setBaseDAO(DAOFactory.getInstance().getDAOImpressoraFiscal());
    }
    
    /**
     * Checks run in order and stop at the first failure, each showing its own message. Because
     * before is strict, equal dates pass: an initial date of the 10th and a final date of the 5th
     * are rejected, while the 10th to the 10th is accepted.
     */
    private Boolean isValidBeforeProcess(){
        if (this.txtDataInicial.getDate() == null){
            DialogsHelper.showInfo("Favor informar a Data Inicial!");
            return false;
        }else if (this.txtDataFinal.getDate() == null){
            DialogsHelper.showInfo("Favor informar a Data Final!");
            return false;
        }else if (this.txtDataFinal.getDate().before(this.txtDataInicial.getDate())){
            DialogsHelper.showInfo("Data Inicial não pode ser maior que Data Final!");
            return false;
        }
        return true;
    }
    
    /**
     * Puts the service call inside an ExecuteWithWait whose execute simply delegates to
     * recalcularLancamentos, and hands it to ThreadExecuteWithWait with a progress message.
     */
    private void executeRecalcularLancamentos(){
        ExecuteWithWait executeWithWait = new ExecuteWithWait() {
            @Override
            public void execute() {
                recalcularLancamentos();
            }
        };
        ThreadExecuteWithWait.execute(executeWithWait);
        ThreadExecuteWithWait.setMessage("Recalculando lancamentos das reduções Z...");
    }

    /**
     * Packs the six filter values into a CoreRequestContext under fixed string keys and invokes
     * the service's "recalcularLancamentos" operation. The widgets are read here, after dispose
     * has closed the dialog; disposing a window does not clear its components, so the entered
     * dates and selections are still available.
     */
    private void recalcularLancamentos() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", this.txtDataInicial.getDate());
        request.setAttribute("dataFinal", this.txtDataFinal.getDate());
        request.setAttribute("empresaInicial", this.rangeEntityEmpresa.getCurrentObjectInicial());
        request.setAttribute("empresaFinal", this.rangeEntityEmpresa.getCurrentObjectFinal());
        request.setAttribute("impressoraInicial", this.rangeEntityImpressoraFiscal.getCurrentObjectInicial());
        request.setAttribute("impressoraFinal", this.rangeEntityImpressoraFiscal.getCurrentObjectFinal());
        try {
            ServiceFactory.getServiceReducaoZ().execute(request, "recalcularLancamentos");
            processado = true;
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao recalcular Lancamentos!");
        }
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Compares the event source with each button, since both buttons share this one listener.
        if (evt.getSource().equals(this.btnRecalcular)){
            if (isValidBeforeProcess()){
                // Disposing before starting the work closes the modal dialog, which lets
                // showDialog return from setVisible while the recalculation is handed off.
                dispose();
                executeRecalcularLancamentos();
            }
        } else if (evt.getSource().equals(this.btnCancelar)){
            dispose();
        }
    }
    
}
