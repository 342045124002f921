package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfTipoECF;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.LivroCaixaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.LivroCaixaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.PlanoContaLivroCaixaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.PlanoContaLivroCaixaTableModel;

/**
 * Main SPED ECF screen. It wires the register sub-panels back to this frame and handles the
 * buttons and radio buttons itself through actionPerformed.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbTipoEcf;
    private ContatoPanel pnlDatasAnual;
    private ContatoPanel pnlDatasTrimestrais;
    private ContatoPanel pnlNrRecebidoAnterior;
    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM410Frame pnlRegistroM410;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbOperacaoVinculadaNao;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorNao;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptantePaesNao;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptanteRefisNao;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbParticipacoesExteriorNao;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbTrimestral;
    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;
    private ContatoDateTextField txtDataInicialObrigatoriedade;
    private ContatoTextField txtIdentificacaoSCP;
    private ContatoDoubleTextField txtVrCapitalAnterior;
    private ContatoDoubleTextField txtVrCompraAtivo;
    private ContatoDoubleTextField txtVrCompraMercadoria;
    private ContatoDoubleTextField txtVrContaPag;
    private ContatoDoubleTextField txtVrContaPagarAnterior;
    private ContatoDoubleTextField txtVrContasReceber;
    private ContatoDoubleTextField txtVrContasReceberAnterior;
    private ContatoDoubleTextField txtVrCsslDepreciacao;
    private ContatoDoubleTextField txtVrDoacaoCrianca;
    private ContatoDoubleTextField txtVrDoacaoIdoso;
    private ContatoDoubleTextField txtVrEstoque;
    private ContatoDoubleTextField txtVrEstoqueAnterior;
    private ContatoDoubleTextField txtVrFolhaAliqRedPresum;
    private ContatoDoubleTextField txtVrFolhaAliqReduzida;
    private ContatoDoubleTextField txtVrIncentivoFimPeriodo;
    private ContatoDoubleTextField txtVrIncentivoInicioPeriodo;
    private ContatoDoubleTextField txtVrReceitas;
    private ContatoDoubleTextField txtVrTotalAtivo;
    
    public SpedEcfFrame() {
        // The component fields have no initializers, so initFields, initTable and the
        // setSpedEcfFrame calls below must all run after initComponents.
        initComponents();
        initFields();
        initTable();
        // Every register sub-panel gets a back-reference to this frame. A new register panel needs
        // the same call here.
        pnlRegistroY520.setSpedEcfFrame(this);
        pnlRegistroY570.setSpedEcfFrame(this);
        pnlRegistroY600.setSpedEcfFrame(this);
        pnlRegistroY680.setSpedEcfFrame(this);
        pnlRegistroY690.setSpedEcfFrame(this);
        pnlRegistroP130.setSpedEcfFrame(this);
        pnlRegistroP200.setSpedEcfFrame(this);
        pnlRegistroP230.setSpedEcfFrame(this);
        pnlRegistroP300.setSpedEcfFrame(this);
        pnlRegistroP400.setSpedEcfFrame(this);
        pnlRegistroP500.setSpedEcfFrame(this);
        pnlRegistroN500.setSpedEcfFrame(this);
        pnlRegistroN620.setSpedEcfFrame(this);
        pnlRegistroN630.setSpedEcfFrame(this);
        pnlRegistroN650.setSpedEcfFrame(this);
        pnlRegistroN660.setSpedEcfFrame(this);
        pnlRegistroN670.setSpedEcfFrame(this);
        pnlRegistroM010.setSpedEcfFrame(this);
        pnlRegistroM300.setSpedEcfFrame(this);
        pnlRegistroM350.setSpedEcfFrame(this);
        pnlRegistroM410.setSpedEcfFrame(this);
        pnlRegistroM500.setSpedEcfFrame(this);
        pnlRegistroL210.setSpedEcfFrame(this);
        pnlRegistroX291.setSpedEcfFrame(this);
        pnlRegistroX292.setSpedEcfFrame(this);
        pnlRegistroX300.setSpedEcfFrame(this);
        pnlRegistroX320.setSpedEcfFrame(this);
        pnlRegistroX340.setSpedEcfFrame(this);
    }
    
    private void initFields() {
        rdbRetificadora.addComponentToControlVisibility(pnlNrRecebidoAnterior, true);
        rdbAnual.addComponentToControlVisibility(pnlDatasAnual, true);
        rdbTrimestral.addComponentToControlVisibility(pnlDatasTrimestrais, true);
        // The SCP field starts read-only and stays that way until habilitarDesabilitarTipoEcfItem
        // unlocks it.
        txtIdentificacaoSCP.setEditable(false);
        // All of these controls report to this frame's actionPerformed. A control that is not
        // registered here gets no handling from this frame.
        btnAdicionarAssinante.addActionListener(this);
        btnRemoverAssinante.addActionListener(this);
        btnPesquisarAssinante.addActionListener(this);
        btnRecarregarRegistroY520.addActionListener(this);
        rdbOptanteRefisSim.addActionListener(this);
        rdbOptanteRefisNao.addActionListener(this);
        rdbOptantePaesSim.addActionListener(this);
        rdbOptantePaesNao.addActionListener(this);
        rdbReducaoIsencaoImpostoSim.addActionListener(this);
        rdbReducaoIsencaoImpostoNao.addActionListener(this);
        rdbTrimestral.addActionListener(this);
        rdbAnual.addActionListener(this);
        rdbOperacoesExteriorSim.addActionListener(this);
        rdbOperacaoVinculadaSim.addActionListener(this);
        rdbOperacoesExteriorNao.addActionListener(this);
        rdbOperacaoVinculadaNao.addActionListener(this);
        rdbParticipacoesExteriorSim.addActionListener(this);
        rdbParticipacoesExteriorNao.addActionListener(this);
    }
    
    /**
     * The SCP identification is editable only when the selected ECF type has code "2". A null
     * selection or any other code locks the field and clears it, so no earlier value is kept.
     */
    private void habilitarDesabilitarTipoEcfItem() {
        SecfTipoECF tipoECFSpedECF = (SecfTipoECF) cmbTipoEcf.getSelectedItem();
        if (tipoECFSpedECF != null && tipoECFSpedECF.getCodigo().equals("2")) {
            txtIdentificacaoSCP.setEditable(true);
        } else {
            txtIdentificacaoSCP.setEditable(false);
            txtIdentificacaoSCP.clear();
        }
    }
    
    /**
     * The mandatory start date is editable for any selected period indicator except code "0". A
     * null selection or "0" locks the field and clears it.
     */
    private void habilitarDesabilitarDataObrigatoriedade() {
        SecfIndicadorPeriodo indicadorPeriodo = (SecfIndicadorPeriodo) cmbIndicadorInicioPeriodo.getSelectedItem();
        if (indicadorPeriodo != null && !indicadorPeriodo.getCodigo().equals("0")) {
            txtDataInicialObrigatoriedade.setEditable(true);
        } else {
            txtDataInicialObrigatoriedade.setEditable(false);
            txtDataInicialObrigatoriedade.clear();
        }
    }
    
    private void initTable() {
        // Each table starts with an empty list. setReadWrite runs last, after the model and column
        // model are set.
        tblAssinantesSpedEcf.setModel(new AssinanteArqSpedEcfTableModel(new ArrayList<>()));
        tblAssinantesSpedEcf.setColumnModel(new AssinanteArqSpedEcfColumnModel());
        tblAssinantesSpedEcf.setReadWrite();
        
        tblPlanoContaLivroCaixa.setModel(new PlanoContaLivroCaixaTableModel(new ArrayList<>()));
        tblPlanoContaLivroCaixa.setColumnModel(new PlanoContaLivroCaixaColumnModel());
        tblPlanoContaLivroCaixa.setReadWrite();
        
        // recalcula os totais a cada valor editado no livro caixa
        tblLivroCaixa.setModel(new LivroCaixaTableModel(new ArrayList<>()) {
            
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // The edit is stored first so the recalculation reads the new value. This runs on
                // every cell edit in the livro caixa table.
                SpedEcfFrame.this.calcularValores();
            }
            
        });
        tblLivroCaixa.setColumnModel(new LivroCaixaColumnModel());
        tblLivroCaixa.setReadWrite();
    }
    
    
}
