package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import contato.swing.ContatoTable;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalColumnModel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalTableModel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.NCMColumnModel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.NCMTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModelEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModeloEmpresaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoColunModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoTableModel;

/**
 * Editing frame for a ModeloFiscal. Each tax (ICMS, IPI, PIS/COFINS) has a current panel and a
 * "Prev" panel, and both are bound to sub-objects of the same ModeloFiscal.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcmsPrev;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpiPrev;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofinsPrev;
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblProdutos;

    private void initTable() {
        tblProdutos.setModel(new ProdutoTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new ProdutoColunModel());
        tblProdutos.setAutoKeyEventListener(true);
        // This frame is the AddObjectsToTableKeyEvent handler for the products table and both
        // observation tables. The companies table gets auto key events but no handler here.
        tblProdutos.setAddObjectsToTable(this);
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadWrite();
        tblObservacoes.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoes.setAutoKeyEventListener(true);
        tblObservacoes.setAddObjectsToTable(this);
        // Uses its own model and list, separate from tblObservacoes, so the two observation tables
        // never share rows.
        tblObservacoesIntFisco.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoesIntFisco.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoesIntFisco.setAutoKeyEventListener(true);
        tblObservacoesIntFisco.setAddObjectsToTable(this);

        tblObservacoes.setReadWrite();
        tblObservacoesIntFisco.setReadWrite();

        tblNCM.setModel(new NCMTableModel(null));
        tblNCM.setColumnModel(new NCMColumnModel());
        tblNCM.setReadWrite();

        tblEmpresas.setModel(new ModeloEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new ModelEmpresaColumnModel());
        tblEmpresas.setAutoKeyEventListener(true);
        tblEmpresas.setReadWrite();

        tblCategoriaPessoa.setModel(new CategoriaPessoaTableModel(new ArrayList()));
        tblCategoriaPessoa.setColumnModel(new CategoriaPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();

        tblNaturezaOperacao.setModel(new NaturezaOperacaoTableModel(null));
        tblNaturezaOperacao.setColumnModel(new NaturezaOperacaoColumnModel());
        tblNaturezaOperacao.setReadWrite();
        tblNaturezaOperacao.setGetOutTableLastCell(false);
        tblNaturezaOperacao.setProcessFocusFirstCell(false);

        // Reacts only to rows that have a natureza but no identificador yet, and ignores empty
        // selections. Swing fires this on every selection change, including ones made from code.
        tblNaturezaOperacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                NaturezaOperacaoModFiscal item = (NaturezaOperacaoModFiscal) tblNaturezaOperacao.getSelectedObject();
                if (item != null && item.getNaturezaOperacao() != null && item.getIdentificador() == null) {
                    itemSelectedNaturezaOperacao(item.getNaturezaOperacao());
                }
            }
        });
        tblAjustesIcms.setModel(new ConfiguracaoAjusteIcmsDocFiscalTableModel(new ArrayList<>()));
        tblAjustesIcms.setColumnModel(new ConfiguracaoAjusteIcmsDocFiscalColumnModel());
        tblAjustesIcms.setReadWrite();
    }

    /**
     * Copies the current model into a new one. The current object and its PIS/COFINS, ICMS and IPI
     * sub-models must be non-null, or the reads below throw NullPointerException.
     */
    @Override
    public void cloneObject() throws Exception {
        // These ids and timestamps are read before super.cloneObject() so they can be copied back
        // onto the clone. Once the clone replaces currentObject, the original values are no longer
        // reachable from here.
        ModeloFiscal vo = ((ModeloFiscal) currentObject);
        Long idModeloPisCofins = vo.getModeloFiscalPisCofins().getIdentificador();
        Long idModeloIcms = vo.getModeloFiscalIcms().getIdentificador();
        Long idModeloIpi = vo.getModeloFiscalIpi().getIdentificador();
        Timestamp dataAtualizacaoPisCofins = vo.getModeloFiscalPisCofins().getDataAtualizacao();
        Timestamp dataAtualizacaoIcms = vo.getModeloFiscalIcms().getDataAtualizacao();
        Timestamp dataAtualizacaoIpi = vo.getModeloFiscalIpi().getDataAtualizacao();
        super.cloneObject();
        // Read again because super.cloneObject() replaces currentObject, while vo still points at
        // the original.
        vo = ((ModeloFiscal) currentObject);
        // Only the product sub-model loses its id. The ICMS, IPI and PIS/COFINS ids and update
        // timestamps are put back, so the clone refers to those same records. The Prev sub-models
        // are left as super.cloneObject() produced them.
        vo.getModeloFiscalProduto().setIdentificador(null);
        vo.getModeloFiscalIcms().setIdentificador(idModeloIcms);
        vo.getModeloFiscalIpi().setIdentificador(idModeloIpi);
        vo.getModeloFiscalPisCofins().setIdentificador(idModeloPisCofins);
        vo.getModeloFiscalIcms().setDataAtualizacao(dataAtualizacaoIcms);
        vo.getModeloFiscalIpi().setDataAtualizacao(dataAtualizacaoIpi);
        vo.getModeloFiscalPisCofins().setDataAtualizacao(dataAtualizacaoPisCofins);
        // Rebind every tax panel to the clone's sub-objects; otherwise they would keep editing the
        // original's.
        pnlModeloFiscalIcms.setCurrentObject(vo.getModeloFiscalIcms());
        pnlModeloFiscalIcmsPrev.setCurrentObject(vo.getModeloFiscalIcmsPrev());
        pnlModeloFiscalIpi.setCurrentObject(vo.getModeloFiscalIpi());
        pnlModeloFiscalIpiPrev.setCurrentObject(vo.getModeloFiscalIpiPrev());
        pnlModeloFiscalPisCofins.setCurrentObject(vo.getModeloFiscalPisCofins());
        pnlModeloFiscalPisCofinsPrev.setCurrentObject(vo.getModeloFiscalPisCofinsPrev());
        setCurrentObject(vo);
        currentObjectToScreen();
        setModeloFiscalPisCofins();
        setModeloFiscalIcms();
        setModeloFiscalIpi();
        setModeloFiscalPisCofinsPrev();
        setModeloFiscalIcmsPrev();
        setModeloFiscalIpiPrev();
    }

}
