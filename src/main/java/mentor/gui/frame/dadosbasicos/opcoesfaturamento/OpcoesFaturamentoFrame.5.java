package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDescontoMaster;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import java.awt.event.ActionListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

/**
 * Panel that edits one OpcoesFaturamento record. It acts as a New and Edit target and listens to
 * its own action events.
 */
public class OpcoesFaturamentoFrame extends BasePanel implements New, Edit, ActionListener {

    private Embalagem embalagem;
    private ObsFaturamento obsFaturamento;
    private ContatoCheckBox chcAlterarDataDivisaoPedidos;
    private ContatoCheckBox chcAlterarNrSequencialItemPedido;
    private ContatoCheckBox chcAlterarRepPedido;
    private ContatoCheckBox chcAlterarRepPedidoItem;
    private ContatoCheckBox chcAlterarTransp1;
    private ContatoCheckBox chcAlterarVolumeNfe;
    private ContatoCheckBox chcBloquearAlteracaoTitulosFaturamento;
    private ContatoCheckBox chcBloquearAlteracaoVrUnitario;
    private ContatoCheckBox chcBloquearDatasPedidos;
    private ContatoCheckBox chcBloquearExpedicaoSemLoteFab;
    private ContatoCheckBox chcBloquearItemPedidoSemEstoque;
    private ContatoCheckBox chcBloquearNFSalvarTitDifere;
    private ContatoCheckBox chcBuscarCentroEstoqueNatureza;
    private ContatoCheckBox chcCalcularImpostosPedido;
    private ContatoCheckBox chcClassificacaoVendas;
    private ContatoCheckBox chcDestacarCentroEstoqueItemPedido;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessorias;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcExibirLocalizacaoItemPedido;
    private ContatoCheckBox chcExibirMsgEnderecoEntrega;
    private ContatoCheckBox chcFaturamentoInteligente;
    private ContatoCheckBox chcGerarLogPedidos;
    private ContatoCheckBox chcInformarDadosRespTecnico;
    private ContatoCheckBox chcLiberarFaturamentoParcial;
    private ContatoCheckBox chcLiberarOpcaoDescontoSobreDesconto;
    private ContatoCheckBox chcMostrarUltPrVenda;
    private ContatoCheckBox chcNaoExibirMsgConversao;
    private ContatoCheckBox chcNaoLiberarPedidoAoReavaliar;
    private ContatoCheckBox chcOrdenarItensOrdemAlfabetica;
    private ContatoCheckBox chcPermitirAltPerc;
    private ContatoCheckBox chcPermitirDescFinanc;
    private ContatoCheckBox chcPermitirMultiplasComissoes;
    private ContatoCheckBox chcPermitirSalvarPedSemMod;
    private ContatoCheckBox chcPermitirVrDescPedido;
    private ContatoCheckBox chcRatearPesoVolumes;
    private ContatoCheckBox chcRecalcularTitulos;
    private ContatoCheckBox chcRecalcularValidarValPrComSalvarPedido;
    private ContatoCheckBox chcSetarDtAtualPedFat;
    private ContatoCheckBox chcTrabalharReservaEstoque;
    private ContatoCheckBox chcUsarCategoriaPessoa;
    private ContatoCheckBox chcUsarCategoriaST;
    private ContatoCheckBox chcUsarGradeUnica;
    private ContatoCheckBox chcUsarValorUnitarioOriginalItemPedido;
    private ContatoCheckBox chcUtilizaGradePrincipal;
    private ContatoCheckBox chcUtilizarCodAuxNFe;
    private ContatoCheckBox chcUtilizarCodigoAuxiliar;
    private ContatoCheckBox chcUtilizarIdProduto;
    private ContatoCheckBox chcUtlizaLocalizacaoProduto;
    private ContatoCheckBox chcValidarDescontoPedidoOtimizado;
    private ContatoCheckBox chcVerificarValNotaEntrada;
    private ContatoCheckBox chcVerificarValidadeIMA;
    private ContatoCheckBox chkAlterarVrUnitarioItemPedidoPorCondPag;
    private ContatoCheckBox chkArredondarVlrPrecoPed;
    private ContatoCheckBox chkAtualizarPedidoManSitPed;
    private ContatoCheckBox chkClienteReprLogado;
    private ContatoCheckBox chkConcCodBarrasItensNfDanfe;
    private ContatoCheckBox chkFindPedidoNaoFatCliente;
    private ContatoCheckBox chkLimparDataEntradaSaida;
    private ContatoCheckBox chkNaoImpMarcaDanfe;
    private ContatoCheckBox chkPermitirAlterarSitExp;
    private ContatoCheckBox chkPrintEtqExpedicao;
    private ContatoCheckBox chkQuantidadeEstoque;
    private ContatoCheckBox chkTipoDataTitulo;
    private ContatoComboBox cmbClassificacaoVendasPadrao;
    private ContatoComboBox cmbConfiguracaoValPedidos;
    private ContatoComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacaoPref;
    private ContatoComboBox cmbSitCotVendasPedido;
    private MentorComboBox cmbTipoFrete;

    /**
     * Copies every widget into a new OpcoesFaturamento and makes it the current object. The order
     * matters only where a step depends on vo or on the child tables.
     */
    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call rather than updating currentObject. Any property
        // not written below keeps whatever a new OpcoesFaturamento starts with, and the same holds
        // for the radio chains that have no final else.
        OpcoesFaturamento vo = new OpcoesFaturamento();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNatPrefFaturamento((NaturezaOperacao) cmbNaturezaOperacaoPref.getSelectedItem());
        vo.setSituacaoPedidosFat((SituacaoPedidos) cmbSituacaoPedidoFaturar.getSelectedItem());
        vo.setSituacaoPedidos((SituacaoPedidos) cmbSituacaoPedidoCadastro.getSelectedItem());
        vo.setSituacaoPedidosSai((SituacaoPedidos) cmbSituacaoPedidoSaida.getSelectedItem());
        vo.setSituacaoPedidosEnv((SituacaoPedidos) cmbSituacaoPedidoEnvio.getSelectedItem());
        vo.setSituacaoPedidosCanc((SituacaoPedidos) cmbSituacaoPedidoCancelar.getSelectedItem());
        vo.setRatearPesoVolumesExp(chcRatearPesoVolumes.isSelectedFlag());
        vo.setUsarCodAuxNfe(chcUtilizarCodAuxNFe.isSelectedFlag());
        vo.setUsarCodigoAuxProduto(chcUtilizarCodigoAuxiliar.isSelectedFlag());
        vo.setUsarIdProduto(chcUtilizarIdProduto.isSelectedFlag());
        vo.setExibirQtdeEstoque(chkQuantidadeEstoque.isSelectedFlag());
        vo.setConfValidacaoPedidos((ConfigValPedidos) cmbConfiguracaoValPedidos.getSelectedItem());
        vo.setBloquearDatasTitulos(chcBloquearDatasPedidos.isSelectedFlag());
        vo.setVerificarIMA(chcVerificarValidadeIMA.isSelectedFlag());
        vo.setPermitirAlterarComissao(chcPermitirAltPerc.isSelectedFlag());
        vo.setBuscarCentroEstoqueNatureza(chcBuscarCentroEstoqueNatureza.isSelectedFlag());
        vo.setPermitirAltRepPedidoItem(chcAlterarRepPedidoItem.isSelectedFlag());
        vo.setPermitirDescFinanceiro(chcPermitirDescFinanc.isSelectedFlag());
        vo.setClassificacaoVendasPadrao((ClassificacaoVendas) cmbClassificacaoVendasPadrao.getSelectedItem());

        // The stored code does not follow the order of the checks: direto = 1, individual = 0,
        // lote = 2. If no button is selected, opcaoVolume is left unset. The first selected button
        // in this order wins.
        if (rdbVolumeDireto.isSelected()) {
            vo.setOpcaoVolume((short) 1);
        } else if (rdbVolumeIndividual.isSelected()) {
            vo.setOpcaoVolume((short) 0);
        } else if (rdbVolumeLote.isSelected()) {
            vo.setOpcaoVolume((short) 2);
        }

        // Codes: direto = 0, semi-expedição = 1, expedição completa = 2, semi-expedição/expedição
        // = 3, simultâneos = 4. The checks run in a different order from the codes, so keep each
        // button paired with its number when reordering. Nothing is written if none is selected.
        if (rdbFaturamentoDireto.isSelected()) {
            vo.setTipoFaturamento((short) 0);
        } else if (rdbExpedicaoCompleta.isSelected()) {
            vo.setTipoFaturamento((short) 2);
        } else if (rdbSemiExpedicao.isSelected()) {
            vo.setTipoFaturamento((short) 1);
        } else if (rdbSemiExpedicaoExpedicao.isSelected()) {
            vo.setTipoFaturamento((short) 3);
        } else if (rdbFaturamentoExpSimultaneos.isSelected()) {
            vo.setTipoFaturamento((short) 4);
        }

        vo.setPermitirAlterarRepPed(chcAlterarRepPedido.isSelectedFlag());
        vo.setPermitirAlterarVolNFe(chcAlterarVolumeNfe.isSelectedFlag());
        vo.setPermitirAlterarTranspPed(chcAlterarTransp1.isSelectedFlag());
        vo.setPermitirAlterarSitPedExp(chkPermitirAlterarSitExp.isSelectedFlag());
        vo.setUsarGradeUnica(chcUsarGradeUnica.isSelectedFlag());
        vo.setCor(getCor());


        // Price table codes: base pessoa = 0, escalonável = 1, sem tabela = 2, base = 3, base
        // pessoa por grupo = 4, base por grupo = 5, código = 6. Only the first selected button in
        // this chain is stored.
        if (rdbTabelaBasePessoa.isSelected()) {
            vo.setTipoTabelaPreco((short) 0);
        } else if (rdbTabelaEscalonavel.isSelected()) {
            vo.setTipoTabelaPreco((short) 1);
        } else if (rdbSemTabelaPreco.isSelected()) {
            vo.setTipoTabelaPreco((short) 2);
        } else if (rdbTabelaBase.isSelected()) {
            vo.setTipoTabelaPreco((short) 3);
        } else if (rdbTabelaBasePessoaGrupoProdutos.isSelected()) {
            vo.setTipoTabelaPreco((short) 4);
        } else if (rdbTabelaBaseGrupoProdutos.isSelected()) {
            vo.setTipoTabelaPreco((short) 5);
        } else if (rdbTabelaDinamica.isSelected()) {
            vo.setTipoTabelaPreco((short) 1);
        } else if (rdbTabelaCodigo.isSelected()) {
            vo.setTipoTabelaPreco((short) 6);
        }

        vo.setPrintEtiquetaExpedicao(chkPrintEtqExpedicao.isSelectedFlag());
        vo.setTextoCompEntrega(txtTextoCompEntrega.getText());
        vo.setArredondarVlrItem(chkArredondarVlrPrecoPed.isSelectedFlag());
        // Taken from the panel field, not from a widget, so the vo gets whatever was last assigned
        // to obsFaturamento, possibly null.
        vo.setObsFaturamentoRedespacho(obsFaturamento);

        vo.setRecalcularTitPedFat(chcRecalcularTitulos.isSelectedFlag());
        vo.setSetarDataAtualPedFat(chcSetarDtAtualPedFat.isSelectedFlag());
        vo.setMostrarUltPrecosVenda(chcMostrarUltPrVenda.isSelectedFlag());
        vo.setFaturamentoPeps(chcFaturamentoInteligente.isSelectedFlag());
        vo.setVerValidadeNFeEntSefaz(chcVerificarValNotaEntrada.isSelectedFlag());
        vo.setPermitirVrDescPedido(chcPermitirVrDescPedido.isSelectedFlag());
        vo.setUsarClassificacaoVendas(chcClassificacaoVendas.isSelectedFlag());

        // Unlike the chains above, this always writes a value: grade gives 1, and any other state,
        // including nothing selected, gives 0.
        if (rdbCodigoBarrasGrade.isSelected()) {
            vo.setTipoCodigoBarras((short) 1);
        } else {
            vo.setTipoCodigoBarras((short) 0);
        }

        vo.setTrabReservaEstPed(chcTrabalharReservaEstoque.isSelectedFlag());
        // The entity panels hand over whatever object they currently show. An empty panel passes
        // its current object as it is.
        vo.setCentroEstoqueFat((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setSituacaoCotVendasPedido((SituacaoCotacaoVendas) cmbSitCotVendasPedido.getSelectedItem());
        vo.setDestacarDesconto(chcDestacarDesconto.isSelectedFlag());
        vo.setDestacarDespAcessoria(chcDestacarDespAcessorias.isSelectedFlag());
        vo.setDestacarSeguro(chcDestacarSeguro.isSelectedFlag());
        vo.setDestacarFrete(chcDestacarFrete.isSelectedFlag());
        vo.setBloquearItemPedidoSemEstoque(chcBloquearItemPedidoSemEstoque.isSelectedFlag());
        vo.setPermitirSalvarSemModFiscal(chcPermitirSalvarPedSemMod.isSelectedFlag());
        vo.setCalcularImpPrevPedido(chcCalcularImpostosPedido.isSelectedFlag());
        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        vo.setObsFaturamentoEndEntrega((ObsFaturamento) pnlObservacaoEnderecoEntrega.getCurrentObject());

        // Always written: the modelo option gives 1, and anything else gives 0.
        if (rdbCalculoIcmsSTModelo.isSelected()) {
            vo.setTipoCalculoST((short) 1);
        } else {
            vo.setTipoCalculoST((short) 0);
        }

        vo.setAlterarNrSeqItemPedidoNaEdicaoDivisao(chcAlterarNrSequencialItemPedido.isSelectedFlag());
        vo.setDestacarCentroEstoqueItemPedido(chcDestacarCentroEstoqueItemPedido.isSelectedFlag());
        vo.setBloquearAlteracaoTitulosFaturamento(chcBloquearAlteracaoTitulosFaturamento.isSelectedFlag());
        vo.setExibirLocalizacaoItemPedido(chcExibirLocalizacaoItemPedido.isSelectedFlag());
        vo.setUsarCategoriaST(chcUsarCategoriaST.isSelectedFlag());
        vo.setUsarCategoriaPessoa(chcUsarCategoriaPessoa.isSelectedFlag());
        vo.setAliquotaProdutosImportados(txtAliquotaProdutosImportados.getDouble());
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlConfiguracaolCertificado.getCurrentObject());

        // Always written: paisagem gives 2, and anything else gives 1.
        if (rdbPaisagem.isSelected()) {
            vo.setTipoImpressao((short) 2);
        } else {
            vo.setTipoImpressao((short) 1);
        }

        // Always written: produção gives 1, and anything else gives 2.
        if (rdbProducao.isSelected()) {
            vo.setTipoAmbiente((short) 1);
        } else {
            vo.setTipoAmbiente((short) 2);
        }

        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setLiberarFaturamentoParcial(chcLiberarFaturamentoParcial.isSelectedFlag());
        vo.setUtilizaGradePrincipal(chcUtilizaGradePrincipal.isSelectedFlag());
        vo.setGerarLogPedidos(chcGerarLogPedidos.isSelectedFlag());
        vo.setObsLoteFabItemNota(txtObsLoteFabricacao.getText());
        // Read as a short. The value is stored exactly as typed, with no range check in this
        // method.
        vo.setNrCasasDecimaisQtdLoteObs(txtNrCasasDecLotes.getShort());
        // Receives the vo still under construction. Anything it reads from vo covers only the
        // fields set above this line; fields set further down are not yet filled.
        vo.setOpcoesFatNFeDownXML(getOpcoesDownXML(vo));

        vo.setBloquearExpedicaoSemLoteFabricacao(chcBloquearExpedicaoSemLoteFab.isSelectedFlag());
        vo.setUsarValorOriginalItemPedido(chcUsarValorUnitarioOriginalItemPedido.isSelectedFlag());
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setOrdenarOrdemAlfabetica(chcOrdenarItensOrdemAlfabetica.isSelectedFlag());
        vo.setPermitirMultiplasComissoes(chcPermitirMultiplasComissoes.isSelectedFlag());
        vo.setSituacaoPedidosBloqueio((SituacaoPedidos) cmbSituacaoPedidoBloqueio.getSelectedItem());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());

        vo.setBusinessIntelligenceRomaneio((BusinessIntelligence) entityBusinessIntelligenceRomaneio.getCurrentObject());
        vo.setFormatoImpressaoRomaneio(getFormatoImpressaoRomaneio());

        vo.setUtilizarLocalizacaoProdutoCentroEstoque(chcUtlizaLocalizacaoProduto.isSelectedFlag());
        vo.setAlterarDataEmissaoDivisaoPedidos(chcAlterarDataDivisaoPedidos.isSelectedFlag());
        vo.setSituacaoPedidosLiberacao((SituacaoPedidos) cmbSituacaoPedidosLiberacao.getSelectedItem());

        vo.setRecalcPrecoSalvarPedido(chcRecalcularValidarValPrComSalvarPedido.isSelectedFlag());
        vo.setTipoDataTituloPedido(chkTipoDataTitulo.isSelectedFlag());
        vo.setBloqSalvarNFVlrDifTitulo(chcBloquearNFSalvarTitDifere.isSelectedFlag());
        vo.setBusIntelligenceEtqExp((BusinessIntelligence) pnlBIEtqExpedicao.getCurrentObject());
        vo.setSituacaoPedidosUnif((SituacaoPedidos) cmbSituacaoPedidosUnificado.getSelectedItem());

        vo.setSituacaoPedDesacoplar((SituacaoPedidos) cmbSituacaoPedidosDesacoplar.getSelectedItem());
        vo.setLimparDataEntradaSaidaFaturamento(chkLimparDataEntradaSaida.isSelectedFlag());
        vo.setPesquisarClienteRepreLog(chkClienteReprLogado.isSelectedFlag());

        // Expedição gives 0 and pedido gives 1. With neither selected, the property is not
        // written.
        if (rdbPesoExpedicao.isSelected()) {
            vo.setTipoPesoExpedicaoVolNFe((short) 0);
        } else if (rdbPesoPedido.isSelected()) {
            vo.setTipoPesoExpedicaoVolNFe((short) 1);
        }

        // Embalagem única = 0, embalagens da expedição = 1, não criar volumes = 2. Nothing is
        // written if none is selected.
        if (rdbNaoCriarVolumes.isSelected()) {
            vo.setTipoEmbalagemVolNFe((short) 2);
        } else if (rdbVolumeEmbalgemUnica.isSelected()) {
            vo.setTipoEmbalagemVolNFe((short) 0);
        } else if (rdbVolumesEmbalagensExpedicao.isSelected()) {
            vo.setTipoEmbalagemVolNFe((short) 1);
        }

        // Volume único = 0, volume da expedição = 1, quantidade de itens do pedido = 2, itens do
        // pedido versus produto = 3.
        if (rdbTipoVolUnico.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 0);
        } else if (rdbTipoVolumeExpedicao.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 1);
        } else if (rdbTipoVolQtdeItensPedido.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 2);
        } else if (rdbTipoVolQtdItensPedidoVsProduto.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 3);
        }

        // Like obsFaturamento, this comes from a field and carries the last value assigned to
        // embalagem, possibly null.
        vo.setEmbalagem(embalagem);
        vo.setFindPedidoNaoFatClie(chkFindPedidoNaoFatCliente.isSelectedFlag());
        vo.setExibirMensagemEnderecoEntrega(chcExibirMsgEnderecoEntrega.isSelectedFlag());

        vo.setNaoImpMarcaDanfe(chkNaoImpMarcaDanfe.isSelectedFlag());
        vo.setConcCodBarrasItensNfDanfe(chkConcCodBarrasItensNfDanfe.isSelectedFlag());
        vo.setAlterarValorUnitarioItemPedidoPorCondPagamento(chkAlterarVrUnitarioItemPedidoPorCondPag.isSelectedFlag());
        vo.setBloquearVrUnitarioItemPedido(chcBloquearAlteracaoVrUnitario.isSelectedFlag());

        // Renumerar = 0, não renumerar = 1, somente a última = 2. The check order differs from the
        // codes.
        if (rdbRemoveEmbNaoRenumerar.isSelected()) {
            vo.setOpcaoRemoverCaixaExp((short) 1);
        } else if (rdbRemoverEmbRenumerar.isSelected()) {
            vo.setOpcaoRemoverCaixaExp((short) 0);
        } else if (rdbRemoverEmbSomenteUltima.isSelected()) {
            vo.setOpcaoRemoverCaixaExp((short) 2);
        }

        vo.setNaoExibirMensagemConversaoItemNota(chcNaoExibirMsgConversao.isSelectedFlag());
        
        // Each discount row gets a back reference to the new vo before the list is attached, so
        // the rows point at this object rather than at the previous currentObject. Every row must
        // be an OpcoesPedidoOtimizadoGrupoDesconto, or the cast throws ClassCastException.
        for (Object pet : tblGrupoUsuarioDescontos.getObjects()) {
            OpcoesPedidoOtimizadoGrupoDesconto op = (OpcoesPedidoOtimizadoGrupoDesconto) pet;
            op.setOpcoesFaturamento(vo);
        }

        vo.setOpcoesPedidoOtimizadoGrupoDesconto(tblGrupoUsuarioDescontos.getObjects());
        
        // Same back-reference step for the master discount rows. Every row here must be an
        // OpcoesPedidoOtimizadoGrupoDescontoMaster, or the cast throws.
        for (Object pet : tblGrupoUsuarioDescontosMaster.getObjects()) {
            OpcoesPedidoOtimizadoGrupoDescontoMaster op = (OpcoesPedidoOtimizadoGrupoDescontoMaster) pet;
            op.setOpcoesFaturamento(vo);
        }
        
        vo.setOpcoesPedidoOtimizadoGrupoDescontoMaster(tblGrupoUsuarioDescontosMaster.getObjects());
        vo.setValidarDescontoPedidoOtimizado(chcValidarDescontoPedidoOtimizado.isSelectedFlag());
        vo.setNaoLiberarPedidosAoReavaliar(chcNaoLiberarPedidoAoReavaliar.isSelectedFlag());
        
        vo.setLiberarOpcaoDescontoSobreDescontoPedido(chcLiberarOpcaoDescontoSobreDesconto.isSelectedFlag());
        vo.setInformarDadosRespTecnico(chcInformarDadosRespTecnico.isSelectedFlag());
        vo.setAtualizarPedidoManSitPed(chkAtualizarPedidoManSitPed.isSelectedFlag());
        // Assigned only after every field is filled, so currentObject never holds a half-built vo.
        // If any step above throws, the previous object stays in place.
        currentObject = vo;
    }

}
