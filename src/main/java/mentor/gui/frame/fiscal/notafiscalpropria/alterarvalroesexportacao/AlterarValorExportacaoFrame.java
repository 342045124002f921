/*
 * Shows a modal dialog that lists the items of one fiscal note in a table where each item's tax
 * unit can be changed, then saves the note. showDialog stores the note in a static field, fills
 * the table with its items, and blocks on setVisible until a button disposes the dialog. Saving
 * refreshes each item's system-generated information, persists the note, and replaces the field
 * with the saved result. Cancelling sets the field to null. The outcome is read back through
 * showDialog's return value, and the field is static, so every instance shares it.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model.AlterarValorExportacaoColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model.AlterarValorExportacaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class AlterarValorExportacaoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(AlterarValorExportacaoFrame.class);
    /**
     * Holds the note being edited. showDialog writes it, a save replaces it with the saved copy, a
     * cancel clears it, and it is read back as the dialog's result.
     */
    private static NotaFiscalPropria notaPropria;

    public static NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public static void setNotaPropria(NotaFiscalPropria aNotaPropria) {
        notaPropria = aNotaPropria;
    }

    /**
     * initComponents must run first because initTable replaces the placeholder model that
     * initComponents puts on tblProdutos.
     */
    public AlterarValorExportacaoFrame() {
        initComponents();
        initTable();
    }

    /**
     * Returns one of three things: the note as returned by simpleSave, null after Cancelar, or the
     * note passed in if the window is closed by its frame without either button. This works
     * because setVisible(true) on a modal dialog blocks until the dialog is hidden or disposed.
     */
    public static Object showDialog(NotaFiscalPropria nota) {
        AlterarValorExportacaoFrame i = new AlterarValorExportacaoFrame();
        i.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        i.setLocationRelativeTo(null);
        i.setModal(true);
        // Set before setVisible because the save and cancel handlers, which read and write this
        // field, run inside that blocking call.
        setNotaPropria(nota);
        // Rows are the note's ItemNotaFiscalPropria objects, and the table model casts every row
        // to that type.
        i.tblProdutos.addRows(nota.getItensNotaPropria(), false);
        i.setVisible(true);
        return getNotaPropria();
    }

    /**
     * Installs the nine-column table model and matching column model, starting from an empty list;
     * showDialog adds the rows later.
     */
    private void initTable() {
        tblProdutos.setModel(new AlterarValorExportacaoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new AlterarValorExportacaoColumnModel());
        tblProdutos.setReadWrite();
    }

    @SuppressWarnings("unchecked")    
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        GridBagConstraints gridBagConstraints;
        getContentPane().setLayout(new GridBagLayout());
        jScrollPane1.setMinimumSize(new Dimension(375, 275));
        // Placeholder model, replaced by initTable as soon as this method returns.
        tblProdutos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblProdutos);
        // The table spans 23 grid columns in row 1 and stretches only horizontally. The button
        // panel in row 3 takes all the spare weight, so extra height goes around that panel rather
        // than to the table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);
        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        }
				);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        }
				);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt){
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt){
        // Cancelling clears the static note, so showDialog returns null.
        if (evt.getSource() != null){
            cancelAction();
        }
    }

    /**
     * System info is recomputed first so the saved note carries it. On ExceptionService the error
     * is logged, a message is shown, and the dialog stays open with the unsaved note still in the
     * field.
     */
    private void salvarItens(){
        try{
            getInfAdSistema();
            // The object returned by simpleSave replaces the field and becomes showDialog's
            // result.
            notaPropria = (NotaFiscalPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), notaPropria);
            DialogsHelper.showInfo("Dados da Nota Fiscal atulizados com sucesso!");
            dispose();
        }catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao atualizar os dados da Nota Fiscal");
        }
    }

    public void cancelAction(){
        setNotaPropria(null);
        dispose();
    }

    /**
     * For each item, calls the note core service's getObsItemNotaPropria operation and stores the
     * returned text as the item's system additional information. The call receives the emitter
     * state from the logged company's address, the destination state from the note's client
     * billing unit, the item itself, and the billing options.
     */
    private void getInfAdSistema(){
        try {
            for(ItemNotaFiscalPropria i: notaPropria.getItensNotaPropria()){
                // Both states are looked up again on every pass of the loop, once per item.
                UnidadeFederativa ufEmitente = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                UnidadeFederativa ufDestinatario = notaPropria.getUnidadeFatCliente().getEndereco().getCidade().getUf();
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("ufEmitente", ufEmitente);
                cq.setAttribute("ufDestinatario", ufDestinatario);
                cq.setAttribute("itemNotaPropria", i);
                cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                String inf = (String) CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(cq, "getObsItemNotaPropria");
                i.setInfAdicionalItemSistema(inf);
            }
        }catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Rethrown unchecked, so salvarItens' ExceptionService handler does not catch it and
            // the save call is skipped.
            throw new RuntimeException(ex);
        }
    }

    private JScrollPane jScrollPane1;
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private ContatoTable tblProdutos;

}
