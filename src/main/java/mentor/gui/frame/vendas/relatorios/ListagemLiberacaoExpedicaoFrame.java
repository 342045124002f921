/*
 * Swing panel that collects an emission date, an exit date and a transporter, then exports a
 * listing through RelatorioService. initComponents builds and places the widgets. Focus-loss
 * handlers copy each typed date into its echo label and look up the transporter from the typed
 * identifier. The search button runs the same lookup with no identifier, and both paths store the
 * result in transportador and redisplay it through preecheerTransportador. As the
 * PrintReportListener, the panel checks the date fields and identifier in isValidBeforePrint, and
 * print reads those same fields into the parameter map passed with the path from getReport.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Transportador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemLiberacaoExpedicaoFrame extends ContatoPanel implements PrintReportListener {

    /**
     * The log category is RelatorioListagemFrame, not this class, so errors from print are logged
     * under that name, while the lookup handlers log through java.util.logging under this class's
     * name.
     */
    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    /**
     * Captured once at construction from the menu selection; getReport returns an empty path when
     * it is null.
     */
    private Nodo nodo;
    /**
     * Holds the last lookup result, written by the identifier focus handler and the search button.
     * print does not read it: the report gets the number typed in txtIdentificadorTransportador.
     */
    Transportador transportador = null;

    /**
     * initComponents must run first, because every later line here uses a widget it creates.
     */
    public ListagemLiberacaoExpedicaoFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        txtNomeTransportador.setEditable(false);
        this.putClientProperty("ACCESS", -10);
        // Replaces the placeholder texts set in initComponents with the same blank date mask that
        // preecherLabel and preecherLabel2 show for an empty date.
        lblDataSaida.setText("   /   /     ");
        lblDataEmissao.setText("   /   /     ");

    }

    /**
     * jPanel2 holds two rows: captions in row 0, and the two date fields in row 1 at columns 0 and
     * 1, with their echo labels at column 9. The outer panel stacks jPanel2 in row 0, pnlPessoa in
     * rows 1–2, the closing-text frame in row 5 and the print panel in row 6.
     */
    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        lblDataSaida = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlPessoa = new ContatoPanel();
        btnPesquisarFornecedor = new ContatoSearchButton();
        txtNomeTransportador = new ContatoTextField();
        lblIdentificadorFornecedor = new ContatoLabel();
        lblFornecedor = new ContatoLabel();
        txtIdentificadorTransportador = new IdentificadorTextField();

        // No gridx or gridy is set on the two captions, so GridBagLayout's relative placement puts
        // them side by side in row 0, above the two date fields.
        lblCodInicial.setText("Data Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        // The Enter handler does nothing, so the exit-date echo label changes only when the field
        // loses focus.
        txtDataFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDataFinalActionPerformed(evt);
            }
        });
        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        // These captions sit at column 3 and label the echo labels at column 9 in the same rows.
        contatoLabel3.setText("Data de Emissão de:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data de Saída até:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(contatoLabel4, gridBagConstraints);

        // This placeholder is shown only until the constructor overwrites it with the blank mask.
        lblDataSaida.setText("contatoLabel6");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblDataSaida, gridBagConstraints);

        lblDataEmissao.setText("contatoLabel5");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,0,3,0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 gives this last row any spare vertical space, which keeps the rows above
        // packed at the top.
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.insets=new Insets(3,0,0,0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        btnPesquisarFornecedor.setToolTipText("Clique para pesquisar um Transportador");
        // The button starts a lookup with no identifier and then redisplays whatever transportador
        // holds afterwards.
        btnPesquisarFornecedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets= new Insets(0,0,3,0);
        pnlPessoa.add(btnPesquisarFornecedor, gridBagConstraints);

        txtNomeTransportador.setToolTipText("Nome do Transportador");
        // The name is set only from a lookup; the constructor also calls setEditable(false) on
        // this field.
        txtNomeTransportador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets= new Insets(0,0,3,3);
        pnlPessoa.add(txtNomeTransportador, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorFornecedor, gridBagConstraints);

        lblFornecedor.setText("Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        // The identifier field has only a focus listener, so pressing Enter does not start the
        // lookup.
        txtIdentificadorTransportador.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdentificadorTransportadorFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        // gridheight 2 makes the transporter section take rows 1 and 2 of the outer grid, so
        // nothing is placed in rows 3 and 4 before the closing-text frame in row 5.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3,0,0,0);
        add(pnlPessoa, gridBagConstraints);
    }

    /**
     * Copies the current transporter into the identifier and name fields. When it is null, both
     * fields are cleared.
     */
    private void preecheerTransportador() {
        if (transportador != null) {
            txtIdentificadorTransportador.setLong(transportador.getIdentificador());
            txtNomeTransportador.setText(transportador.getPessoa().getNome());
        } else {
            // The identifier is cleared through ContatoClearUtil, and the name field through its
            // own clear().
            ContatoClearUtil.clearContainerContatoComponents(txtIdentificadorTransportador);
            txtNomeTransportador.clear();
        }
    }

    /**
     * The typed text is echoed only when the field yields a non-null Date; otherwise the label
     * falls back to the blank mask, even if some text was typed.
     */
    private void preecherLabel() {
        if (txtDataInicial.getDate() != null) {
            lblDataEmissao.setText(txtDataInicial.getText());
        } else {
            lblDataEmissao.setText("   /   /     ");
        }
    }

    /**
     * Works like preecherLabel, but for the exit-date field and its label.
     */
    private void preecherLabel2() {
        if (txtDataFinal.getDate() != null) {
            lblDataSaida.setText(txtDataFinal.getText());
        } else {
            lblDataSaida.setText("   /   /     ");
        }
    }

    private void txtDataFinalActionPerformed(ActionEvent evt) {
    }

    /**
     * The lookup runs when focus leaves the identifier field, not on Enter. If no transporter is
     * found, both fields are cleared. On a service error or an inactive transporter, the
     * transporter is dropped and both fields are cleared as well.
     */
    private void txtIdentificadorTransportadorFocusLost(FocusEvent evt) {
        // The number currently in the identifier field is passed straight to the lookup; on
        // success both fields are refilled from the returned transporter.
        try {
            transportador = TransportadorUtilities.findTransportador(txtIdentificadorTransportador.getLong());
            preecheerTransportador();
        } catch (TransportadorNotFoundException ex) {
            // Unlike the two branches below, this one clears the fields but leaves transportador
            // holding whatever it held before.
            java.util.logging.Logger.getLogger(ListagemLiberacaoExpedicaoFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtIdentificadorTransportador.clear();
            txtNomeTransportador.clear();
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(ListagemLiberacaoExpedicaoFrame.class.getName()).log(Level.SEVERE, null, ex);
            transportador = null;
            txtIdentificadorTransportador.clear();
            txtNomeTransportador.clear();
        } catch (TransportadorNotActiveException ex) {
            java.util.logging.Logger.getLogger(ListagemLiberacaoExpedicaoFrame.class.getName()).log(Level.SEVERE, null, ex);
            transportador = null;
            txtIdentificadorTransportador.clear();
            txtNomeTransportador.clear();
        }
    }

    /**
     * If the lookup throws, transportador keeps its previous value. preecheerTransportador still
     * runs afterwards, so the fields show either the new choice, the earlier transporter again, or
     * nothing when transportador is null.
     */
    private void btnPesquisarFornecedorActionPerformed(ActionEvent evt) {
        try {
            transportador = TransportadorUtilities.findTransportador(null);
        } catch (TransportadorNotFoundException ex) {
            java.util.logging.Logger.getLogger(ListagemLiberacaoExpedicaoFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(ListagemLiberacaoExpedicaoFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransportadorNotActiveException ex) {
            java.util.logging.Logger.getLogger(ListagemLiberacaoExpedicaoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        preecheerTransportador();
    }

    private void txtDataInicialFocusLost(FocusEvent evt) {
        preecherLabel();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        preecherLabel2();
    }

    /**
     * The path is built by appending the report file name to the listings directory from
     * CoreReportUtil. It depends only on whether a menu node was captured, not on which node it
     * is.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + "LISTAGEM_LIBERACAO_EXPEDICAO.jasper";
        }
        return "";
    }

    /**
     * Precondition: the identifier field must hold a number. getLong() is unboxed through
     * intValue(), so a null throws NullPointerException, which the ExceptionService handler does
     * not catch; isValidBeforePrint rejects that case. intValue() also narrows the long, so
     * identifiers outside the int range lose their high bits.
     */
    @Override
    public void print(String name, int op) {
        try {
            Integer codInicial = null;
            HashMap h = new HashMap();

            Date dataInicial = txtDataInicial.getDate();
            Date dataFinal = txtDataFinal.getDate();
            codInicial = txtIdentificadorTransportador.getLong().intValue();

            h.put("DATA_EMISSAO", dataInicial);
            h.put("DATA_SAIDA", dataFinal);
            h.put("ID_TRANSPORTADOR", codInicial);
            // The print option op is autoboxed to an Integer key mapped to the given name, in the
            // same map as the named report parameters, and it is passed to exportSQL as well.
            h.put(op, name);
            // The text gathered by the closing-text frame is passed to the report under FECHO.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The checks run in a fixed order: start date, end date, date order, transporter. The first
     * one that fails shows its message, moves focus to the field at fault and returns false.
     * before() is strict, so equal start and end dates pass; an end date one day earlier than the
     * start date fails.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        Long trans = txtIdentificadorTransportador.getLong();

        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Only the presence of a number is checked here, not whether transportador currently holds
        // a found transporter.
        if (trans == null) {
            DialogsHelper.showError("Informe o Transportador!");
            txtIdentificadorTransportador.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reads the current menu selection at call time rather than the node this instance stored. It
     * returns true only when a node is selected and its report list's toString() is non-blank
     * after trimming.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0));
    }
    /**
     * The widgets below are created in initComponents, which the constructor runs before any other
     * use of them.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataSaida;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * The transporter widgets are protected, unlike the date widgets above, so subclasses and
     * classes in the same package can reach them.
     */
    protected IdentificadorTextField txtIdentificadorTransportador;
    protected ContatoTextField txtNomeTransportador;
    protected ContatoSearchButton btnPesquisarFornecedor;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblIdentificadorFornecedor;
    protected ContatoPanel pnlPessoa;
}
