package mentor.gui.frame.estoque.produto;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutoANP;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.ProdutoTipoCompra;
import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoConfNFTerceirosProduto;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.TipoMedicamento;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Panel that edits a Produto. It keeps a few values outside its widgets, which are carried into
 * the built object and reset when the screen is cleared.
 */
public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit,
        OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

    /**
     * These three values have no widget. They are carried from the loaded record straight into the
     * Produto, and clearScreen resets them so a new product does not inherit them.
     */
    private Timestamp dataAtualizacao;
    private ClassificacaoProdutoANP classificacaoProdutoANP;
    private Defensivo defensivo;
    private ContatoCheckBox chcGerarLoteBloqueado;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcLiberarConfManual;
    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcQtdeNaoFracionada;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaSutr;
    private MentorComboBox cmbConfigGeracaoLoteAuto;
    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    private ContatoComboBox cmbNcm;
    private ContatoComboBox cmbRegraExcecaoNCM;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoCompraProduto;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoComboBox cmbTipoMedicamento;
    private MentorComboBox cmbUnidadeMedida;
    private SearchEntityFrame pnlCest;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlClassificacaoProdutos;
    private SearchEntityFrame pnlConversorExpressoes;
    private SearchEntityFrame pnlFormulacaoFases;
    private SearchEntityFrame pnlFormulacaoProdutos;
    private SearchEntityFrame pnlGrupoProdutos;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoRadioButton rdbTipoEntrada;
    private ContatoRadioButton rdbTipoProdServico;
    private ContatoRadioButton rdbTipoSaida;
    private ContatoTable tblCaracteristicas;
    private ContatoTable tblCodigoBarras;
    private ContatoTable tblItemUnidadeMedida;
    private ContatoTable tblModeloFiscal;
    private MentorTable tblTributacoesItemCupomFiscal;
    private ContatoDoubleTextField txtAliqContSoc;
    private ContatoDoubleTextField txtAliqFunrural;
    private ContatoDoubleTextField txtAliqIcms;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIpi;
    private ContatoDoubleTextField txtAliqIrrf;
    private ContatoDoubleTextField txtAliqLei10834;
    private ContatoDoubleTextField txtAliqOutros;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaEstImpostos;
    private ContatoDoubleTextField txtAliquotaIss;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtAltura;
    private ContatoTextField txtCodigoAnvisa;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBeneficioFiscal;
    private ContatoTextField txtCodigoReferencia;
    private ContatoTextField txtCodigoServico;
    private ContatoDoubleTextField txtComprimento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDcb;
    private ContatoDoubleTextField txtDensidade;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtDiametro;
    private ContatoDoubleTextField txtEspessura;
    private ContatoDoubleTextField txtEstoqMax;
    private ContatoDoubleTextField txtEstoqMin;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLargura;
    private ContatoTextField txtMaterialUtilizado;
    private ContatoTextField txtMotivoIsencaoAnvisa;
    private ContatoTextField txtNomeAuxiliar;
    private ContatoDoubleTextField txtNumConfins;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercGLP;
    private ContatoDoubleTextField txtPercGNI;
    private ContatoDoubleTextField txtPercGNN;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedIrrf;

    /**
     * Builds a brand-new Produto from the widgets on every call instead of updating the previous
     * currentObject. Any property not set here is left at the Produto default. The identifier read
     * from the screen is what ties this new instance to an existing record.
     */
    @Override
    public void screenToCurrentObject() {
        Produto vo = new Produto();
        vo.setIdentificador(txtIdentificador.getLong());
        // The product is always tied to the company of the logged-in user, whatever company the
        // loaded record had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        // A blank or whitespace-only auxiliary code is stored as null rather than as an empty
        // string. A non-blank code is uppercased but not trimmed, so "  ab " becomes "  AB ".
        if (txtCodigoAuxiliar.getText() != null && txtCodigoAuxiliar.getText().trim().length() > 0) {
            vo.setCodigoAuxiliar(txtCodigoAuxiliar.getText().toUpperCase());
        } else {
            vo.setCodigoAuxiliar(null);
        }

        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setLoteUnico(chcLoteFabricacaoUnico.isSelectedFlag());
        vo.setPeriodoValLoteFab(
                txtPeriodoValDoLote.getLong());
        // The name is stored in uppercase. It is not trimmed here.
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setEspecie((Especie) cmbEspecie.getSelectedItem());
        vo.setSubEspecie((SubEspecie) cmbSubEspecie.getSelectedItem());
        vo.setLocalizacao((Localizacao) cmbLocalizacao.getSelectedItem());
        vo.setFabricante((Fabricante) cmbFabricante.getSelectedItem());
        vo.setAliquotaCofins(txtNumConfins.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setQtdVolume(txtQtdVolume.getDouble());
        vo.setDefensivo(defensivo);
        // When the field holds no date, the current moment is used.
        if (txtDataCadastro.getDate() != null) {
            vo.setDataCadastro(txtDataCadastro.getDate());
        } else {
            vo.setDataCadastro(new Date());
        }

        vo.setAliquotaCide(txtAliquotaCIDE.getDouble());
        vo.setClassificacaoProdutoANP(classificacaoProdutoANP);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // The update timestamp is passed through unchanged from the loaded record. Nothing on the
        // screen edits it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUnidadeMedida((UnidadeMedida) cmbUnidadeMedida.getSelectedItem());
        vo.setNomeAuxiliar(txtNomeAuxiliar.getText());
        // sem nome auxiliar informado, usa o nome limitado a 29 caracteres
        if ((vo.getNomeAuxiliar() == null || vo.getNomeAuxiliar().trim().length() == 0)
                && vo.getNome() != null) {
            int size = vo.getNome().length();
            String name = vo.getNome();
            // Worked example: a 35-character name is cut to its first 29 characters (indexes 0 to
            // 28). A name of 29 characters or fewer is copied whole.
            int tamanho = 29;
            if (size > tamanho) {
                name = name.substring(0, tamanho);
            }
            vo.setNomeAuxiliar(name);
        }
        vo.setGenero((Genero) cmbGenero.getSelectedItem());
        vo.setNcm((Ncm) cmbNcm.getSelectedItem());
        vo.setRegraExcecaoNCM((RegraExcecaoNCM) cmbRegraExcecaoNCM.getSelectedItem());
        vo.setCategoriaSutr((CategoriaSt) cmbCategoriaSutr.getSelectedItem());
        vo.setCodigoServico(txtCodigoServico.getText());
        vo.setMaterialUtilizado(txtMaterialUtilizado.getText());
        vo.setAliquotaIcms(txtAliqIcms.getDouble());
        vo.setReducaoBaseCalcIcms(txtReducaoBaseCalcIcms.getDouble());
        vo.setAliquotaIss(txtAliquotaIss.getDouble());
        vo.setAliquotaCofins(txtNumConfins.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaIpi(txtAliqIpi.getDouble());
        vo.setAliquotaLei10833(txtAliqLei10834.getDouble());
        vo.setAliquotaIrrf(txtAliqIrrf.getDouble());
        vo.setAliquotaInss(txtAliqInss.getDouble());
        vo.setAliquotaFunrural(txtAliqFunrural.getDouble());
        vo.setAliquotaOutros(txtAliqOutros.getDouble());
        vo.setAliquotaContSoc(txtAliqContSoc.getDouble());
        vo.setPercSestSenat(txtAliquotaSestSenat.getDouble());
        vo.setPercRedFunrural(txtPercRedFunrural.getDouble());
        vo.setPercRedIrrf(txtPercRedIrrf.getDouble());
        vo.setPercRedLei10833(txtPercRedLei1083.getDouble());
        vo.setPercRedOutros(txtPercRedOutros.getDouble());
        vo.setPercRedContSoc(txtPercRedContSoc.getDouble());
        vo.setPercRedBCINSS(txtPercRedInss.getDouble());
        vo.setPercRedSestSenat(txtPercRedSestSenat.getDouble());
        // Entrada maps to 0 and saida to 1. If neither button is selected, the setter is not
        // called and the Produto default stays.
        if (rdbTipoEntrada.isSelected()) {
            vo.setEntradaSaida(0);
        } else if (rdbTipoSaida.isSelected()) {
            vo.setEntradaSaida(1);
        }

        vo.setQtdMin((Double) txtEstoqMin.getValue());
        vo.setQtdMax(txtQtdMinVenda.getDouble());
        vo.setVolume((Double) txtQtdVolume.getValue());
        vo.setPesoUnitario((Double) txtPesoUnit.getValue());
        vo.setQtdMin(txtEstoqMin.getDouble());
        vo.setQtdMax(txtEstoqMax.getDouble());
        vo.setVolume(txtQtdVolume.getDouble());
        vo.setPesoUnitario(txtPesoUnit.getDouble());
        vo.setQtdMinVenda(txtQtdMinVenda.getDouble());
        vo.setQtdMinVenda(txtQtdMinVenda.getDouble());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setClassificacaoProdutos((ClassificacaoProdutos) pnlClassificacaoProdutos.getCurrentObject());
        vo.setModeloFiscal(tblModeloFiscal.getObjects());
        // Each fiscal-model row gets a back-reference to the new Produto, because the rows may
        // still point at the instance they were loaded with. Without this, both sides of the
        // relation would disagree when saved.
        for (Object o : tblModeloFiscal.getObjects()) {
            ProdutoModeloFaturamento proMadFat = (ProdutoModeloFaturamento) o;
            proMadFat.setProduto(vo);
        }

        vo.setValorTabICMSST(txtValorTabIcmsSt.getDouble());
        vo.setValorTabICMS(txtValorTabIcms.getDouble());
        vo.setTipoIemSped((TipoItemSped) cmbTipoItemSped.getSelectedItem());
        vo.setTipoMedicamento((TipoMedicamento) cmbTipoMedicamento.getSelectedItem());
        vo.setValorMaximoConsumo(txtValorMaxConsumidor.getDouble());
        List dados = new ArrayList<>();
        // Same back-reference rule as for the fiscal models. The rows are copied into a fresh
        // list, so the Produto does not share the table's own list.
        for (Object obj : tblItemUnidadeMedida.getObjects()) {
            ItemUnidadeMedida itemUnidadeMedida = (ItemUnidadeMedida) obj;
            itemUnidadeMedida.setProduto(vo);
            dados.add(itemUnidadeMedida);
        }
        vo.setItemUnidadeMedida(dados);
        vo.setVolume(txtVolume.getDouble());
        dados = new ArrayList();
        // Barcode rows are re-pointed at the new Produto and copied into a fresh list, following
        // the same rule as the unit-of-measure items.
        for (Object o : tblCodigoBarras.getObjects()) {
            CodigoBarras c = (CodigoBarras) o;
            c.setProduto(vo);
            dados.add(c);
        }
        vo.setCodigoBarras(dados);
        vo.setClasseEnqIpi((ClasseEnquadramentoIPI) pnlClasseEnqIpi.getCurrentObject());
        vo.setTributacaoItemProd(getTributacoesItemProduto(tblTributacoesItemCupomFiscal.getObjects(), vo));
        vo.setPontoRessupEstoque(txtPontoRessuprimento.getDouble());
        vo.setLiberarConferenciaManual(chcLiberarConfManual.isSelectedFlag());
        vo.setAliqImpEstimada(txtAliquotaEstImpostos.getDouble());
        // Servico maps to 1. Every other state, including no selection, maps to 0.
        if (rdbTipoProdServico.isSelected()) {
            vo.setTipoProduto((short) 1);
        } else {
            vo.setTipoProduto((short) 0);
        }
        vo.setIpiTributadoQuantidade(chcIpiTribQtde.isSelectedFlag());
        vo.setPisCofinsTributadoQuantidade(chcPisCofinsTribQtde.isSelectedFlag());
        vo.setAliquotaCofinsQtde(txtAliquotaCofinsQtde.getDouble());
        vo.setAliquotaPisQtde(txtAliquotaPisQtde.getDouble());
        vo.setGrupoProdutos((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setCaracteristicasProdutos(tblCaracteristicas.getObjects());
        vo.setQtdeNaoFracionada(chcQtdeNaoFracionada.isSelectedFlag());
        vo.setCodigoReferencia(txtCodigoReferencia.getText());
        // A whitespace-only reference code becomes null, so blank codes are never stored as text.
        // A null code stays null.
        if (vo.getCodigoReferencia() != null && vo.getCodigoReferencia().trim().length() == 0) {
            vo.setCodigoReferencia(null);
        }
        // Runs after the rate and reduction fields above have been copied onto the object.
        setProdutoAliquota(vo);
        vo.setFormulacaoFases((FormulacaoFases) pnlFormulacaoFases.getCurrentObject());
        vo.setGradeFormulaProduto((GradeFormulaProduto) pnlFormulacaoProdutos.getCurrentObject());
        vo.setCest((Cest) pnlCest.getCurrentObject());
        vo.setPesoEmbalagem(txtPesoPorEmbalagem.getDouble());
        vo.setConfigGerarLoteAuto((ConfiGerarLoteAutoProd) cmbConfigGeracaoLoteAuto.getSelectedItem());
        vo.setProdutoTipoCompra((ProdutoTipoCompra) cmbTipoCompraProduto.getSelectedItem());
        vo.setTipoConfNFTerceirosProduto((TipoConfNFTerceirosProduto) cmbTipoConfNFTerceiros.getSelectedItem());
        vo.setGerarLoteFabricacaoBloqueado(chcGerarLoteBloqueado.isSelectedFlag());
        vo.setCodBeneficioFiscal(txtCodigoBeneficioFiscal.getText());
        vo.setCodAnvisa(txtCodigoAnvisa.getText());
        vo.setDensidade(txtDensidade.getDouble());
        vo.setPercGLP(txtPercGLP.getDouble());
        vo.setPercGNN(txtPercGNN.getDouble());
        vo.setPercGNI(txtPercGNI.getDouble());
        vo.setEspessura(txtEspessura.getDouble());
        vo.setDiametro(txtDiametro.getDouble());
        vo.setConversorExpressoesDinamico((ConversorExpressoesDinamico) pnlConversorExpressoes.getCurrentObject());
        vo.setAliquotaPisSt(txtAliquotaPisST.getDouble());
        vo.setAliquotaCofinsSt(txtAliquotaCofinsST.getDouble());
        vo.setMotivoIsencaoAnvisa(txtMotivoIsencaoAnvisa.getText());
        vo.setAltura(txtAltura.getDouble());
        vo.setComprimento(txtComprimento.getDouble());
        vo.setLargura(txtLargura.getDouble());
        vo.setQtdMaxVenda(txtQtdMaxVenda.getDouble());
        vo.setDcb(txtDcb.getText());
        vo.setRegistroMinisterioSaude(txtRegistroMinisterioSaude.getText());
        // The built object becomes current only here, so if any cast above throws, currentObject
        // keeps whatever it held before this call.
        currentObject = vo;
    }

    /**
     * Printing is not supported for this panel, so the method does nothing.
     */
    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // The superclass clears the widgets. The button groups and the three held fields are reset
        // here because they are not widgets, and a stale value would otherwise be copied into the
        // next product built from the screen.
        super.clearScreen();
        gropuTipoDeMovimento.clearSelection();
        groupTipoProduto.clearSelection();
        groupTipoDeTributacao.clearSelection();
        groupClassProd.clearSelection();
        dataAtualizacao = null;
        classificacaoProdutoANP = null;
        defensivo = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the Produto DAO used by the base panel for this screen's persistence.
        return DAOFactory.getInstance().getProdutoDAO();
    }
}
