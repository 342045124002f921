/*
 * A modal dialog shown for a saved Pedido that offers three actions, by button or by F1 to F3:
 * close, print the BI returned by getBusinessIntelligenceRomaneio, or bill the order. showDialog
 * builds it over the main frame and registers it as the key listener of the order frame. It then
 * blocks until the dialog is disposed and returns the pedido field, which billing may have
 * replaced. Printing runs as a background MentorRunnable that writes the order id into the BI's
 * condition nodes and additional data before generating and exporting the report. The static
 * imprimirRomaneioBI prints without the dialog, on the caller's thread and with the configured
 * format.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

class OutrasOpcoesFechPedidoFrame extends javax.swing.JDialog implements ActionListener, OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(OutrasOpcoesFechPedidoFrame.class);

    /**
     * Order the dialog acts on; gerarNotaFiscal replaces it with the billed order, and showDialog
     * returns whatever it holds when the dialog closes.
     */
    private Pedido pedido;

    /**
     * initFields must run after initComponents because it wires the buttons created there; without
     * an identifier the label keeps its default text.
     */
    public OutrasOpcoesFechPedidoFrame(java.awt.Frame parent, boolean modal, Pedido ped) {
        super(parent, modal);
        initComponents();
        // Overrides the modality set by super(parent, modal): only windows in the same document as
        // the parent are blocked.
        setModalityType(ModalityType.DOCUMENT_MODAL);
        pedido = ped;
        initFields();

        if (pedido != null && pedido.getIdentificador() != null) {
            lblMain.setText("Pedido nr: " + pedido.getIdentificador() + ". Escolha o que deseja fazer agora:");
        }

    }

    private void initComponents() {

        contatoPanel4 = new contato.swing.ContatoPanel();
        btnImprimir = new contato.swing.ContatoButton();
        btnFechar = new contato.swing.ContatoButton();
        btnGerarNotaFiscal = new contato.swing.ContatoButton();
        lblMain = new contato.swing.ContatoLabel();

        // Closing with the window button just disposes, so showDialog returns the order unchanged.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel4.setMinimumSize(new java.awt.Dimension(850, 60));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(850, 60));

        btnImprimir.setText("F2 - Romaneio");
        btnImprimir.setFont(btnImprimir.getFont().deriveFont(btnImprimir.getFont().getStyle() | java.awt.Font.BOLD, (float) btnImprimir.getFont().getSize() + 4));
        btnImprimir.setMinimumSize(new java.awt.Dimension(200, 25));
        btnImprimir.setPreferredSize(new java.awt.Dimension(200, 25));
        // gridx puts the buttons left to right as F1 Fechar, F2 Romaneio, F3 Faturar, matching the
        // keys handled in ouvirEventosTeclado.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnImprimir, gridBagConstraints);

        btnFechar.setText("F1 - Fechar");
        btnFechar.setFont(btnFechar.getFont().deriveFont(btnFechar.getFont().getStyle() | java.awt.Font.BOLD, (float) btnFechar.getFont().getSize() + 4));
        btnFechar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnFechar, gridBagConstraints);

        btnGerarNotaFiscal.setText("F3 - Faturar");
        btnGerarNotaFiscal.setFont(btnGerarNotaFiscal.getFont().deriveFont(btnGerarNotaFiscal.getFont().getStyle() | java.awt.Font.BOLD, (float) btnGerarNotaFiscal.getFont().getSize() + 4));
        btnGerarNotaFiscal.setMinimumSize(new java.awt.Dimension(200, 25));
        btnGerarNotaFiscal.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnGerarNotaFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // GridBagLayout uses gridy only for ordering, so the label at row 14 sits above this panel
        // at row 16.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        lblMain.setText("O pedido foi salvo com sucesso. Escolha o que deseja fazer agora:");
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(lblMain, gridBagConstraints);

        pack();
    }

    /**
     * setCurrentListener must come before setVisible: the modal setVisible blocks until the dialog
     * is disposed, so the F-keys would not reach this dialog otherwise.
     */
    public static Pedido showDialog(Pedido ped, PedidoOtimizadoFrame pedidoOtimizadoFrame) {
        OutrasOpcoesFechPedidoFrame dialog = new OutrasOpcoesFechPedidoFrame(MainFrame.getInstance(), true, ped);
        pedidoOtimizadoFrame.setCurrentListener(dialog);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);


        return dialog.pedido;
    }

    private void fechar() {
        dispose();
    }

    /**
     * Recursively writes the id as text into both parameters of every node and all its
     * descendants, so with id 57 each node gets "57" twice; an empty list does nothing, and a null
     * id throws, which imprimir's catch reports.
     */
    private void construir(List<WhereNodeBI> nodosSelecao, Long id) {
        for (WhereNodeBI c : nodosSelecao) {
            c.setParametro1(id.toString());
            c.setParametro2(id.toString());
            if ((c.getFilhos() != null) && (c.getFilhos().size() > 0)) {
                construir(c.getFilhos(), id);
            }
        }
    }

    /**
     * Unlike construir this does not recurse; it only sets the value of each top-level entry.
     */
    private void construirDadosAdicionais(List<DadoAdicionalBI> nodosSelecao, Long id) {
        for (DadoAdicionalBI c : nodosSelecao) {
            c.setValorParametro(id.toString());
        }
    }

    /**
     * The work runs outside the event thread once registered with the main frame, so the dialog
     * may already be closed while the report is generated.
     */
    private void imprimir(final BusinessIntelligence bi, final int op) {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + bi.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    // Condition nodes are filled only for tipoBI 0; for other types only the
                    // additional data carries the order id.
                    if (bi.getTipoBI() == 0) {
                        construir(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), pedido.getIdentificador());
                    }
                    construirDadosAdicionais(bi.getDadosAdicionalBI(), pedido.getIdentificador());
                    DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR,
                            StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap<>());
                    // op is the export format; the dialog path always passes 0, while
                    // imprimirRomaneioBI uses the configured format.
                    RelatorioService.export(op, out.getJasperPrint());
                } catch (Exception ex) {
                    // Any failure, including a null node list, stays inside the task and is logged
                    // and shown as an error dialog.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnFechar)) {
            fechar();

        } else if (e.getSource().equals(btnImprimir)) {

            imprimir();
        } else if (e.getSource().equals(btnGerarNotaFiscal)) {

            gerarNotaFiscal();
        }
    }

    /**
     * Needs the options, their romaneio BI and the order to be non-null, otherwise only a warning
     * is shown. It sets parametro1 of the first child of the first condition node only, so an
     * order with id 57 yields "57" there. An empty node list throws IndexOutOfBoundsException,
     * reported through the catch.
     */
    public static void imprimirRomaneioBI(Pedido pedido) {
        try {
            if (StaticObjects.getOpcoesFaturamento() != null
                    && StaticObjects.getOpcoesFaturamento().getBusinessIntelligenceRomaneio() != null
                    && pedido != null) {
                BusinessIntelligence businessIntelligence = StaticObjects.getOpcoesFaturamento().getBusinessIntelligenceRomaneio();
                WhereNodeBI whereNodeBI = businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao().get(0).getFilhos().get(0);
                whereNodeBI.setParametro1(pedido.getIdentificador().toString());
                DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(businessIntelligence, ConstEnumFormImprBI.VISUALIZAR,
                        StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap<>());
                RelatorioService.export(getFormatoSelecionado(), out.getJasperPrint());
            } else
                DialogsHelper.showWarning("Primeiro, cadastre um BI no recurso de Opções de Faturamento!");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir o pedido: " + ex.getMessage());
        }
    }

    /**
     * Falls back to 0, the same format the dialog's own print uses, when no options or no format
     * are configured.
     */
    private static Integer getFormatoSelecionado() {
        if (StaticObjects.getOpcoesFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getFormatoImpressaoRomaneio() != null) {
            return StaticObjects.getOpcoesFaturamento().getFormatoImpressaoRomaneio();
        }
        return 0;
    }

    /**
     * Exports the compiled report at the individual-reports path with the order as data source,
     * titles flag 1, print type 0 and an empty FECHO; failures are logged and shown.
     */
    private void matricial() {

        try {
            HashMap h = new HashMap();
            Integer tipo = 0;
            Integer titulos = 1;

            h.put("IMPRIMIR_TITULOS", titulos);
            h.put("TIPO_IMPRESSAO", tipo);
            h.put("FECHO", "");
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_PEDIDO_RESUMIDO_MATRICIAL.jasper", h, 0, pedido);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // 112, 113 and 114 are the codes of KeyEvent.VK_F1, VK_F2 and VK_F3, mirroring the button
        // labels.
        if (keyEvent.getKeyCode() == 112) {
            fechar();

        } else if (keyEvent.getKeyCode() == 113) {
            imprimir();
        } else if (keyEvent.getKeyCode() == 114) {
            gerarNotaFiscal();
        }
    }

    /**
     * Without a romaneio BI in the options it only informs the user; the dialog stays open.
     */
    private void imprimir() {
        BusinessIntelligence bi = StaticObjects.getOpcoesFaturamento() != null ? StaticObjects.getOpcoesFaturamento().getBusinessIntelligenceRomaneio() : null;
        if (bi == null) {
            DialogsHelper.showInfo("Nenhum modelo de relatório definido em opções de faturamento.");
            return;
        } else {
            imprimir(bi, 0);
        }
    }

    /**
     * Only the first expedition is checked: if it already has its own invoice, its number is shown
     * and the dialog stays open. Otherwise the order is replaced by the billing result. On
     * ExceptionService the message is logged and shown, and the previous order is kept. Either way
     * the dialog is disposed, so showDialog returns.
     */
    private void gerarNotaFiscal() {
        if (pedido.getExpedicao() != null && !pedido.getExpedicao().isEmpty() && pedido.getExpedicao().get(0).getNotaFiscalPropria() != null) {
            DialogsHelper.showInfo("Esse pedido já foi faturado! Foi gerado a nota fiscal nr:" + pedido.getExpedicao().get(0).getNotaFiscalPropria().getNumeroNota());
            return;
        }
        try {
            pedido = FaturamentoNFeUtilities.faturarEnviarPedidoAbrirTelaLote(pedido, null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
        dispose();
    }

    /**
     * Only the buttons are wired here; function keys arrive through ouvirEventosTeclado once
     * showDialog registers the dialog.
     */
    private void initFields() {
        btnFechar.addActionListener(this);
        btnImprimir.addActionListener(this);
        btnGerarNotaFiscal.addActionListener(this);
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnFechar;
    private contato.swing.ContatoButton btnGerarNotaFiscal;
    private contato.swing.ContatoButton btnImprimir;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoLabel lblMain;
    // End of variables declaration
}
