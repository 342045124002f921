package mentor.gui.frame.dadosbasicos.opcoesfaturamento;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import java.awt.event.ActionListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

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
    private ContatoCheckBox chkCalcularFreteFatPed;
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
    private MentorComboBox cmbTipoFrete;

    @Override
    public void currentObjectToScreen() {
        // Copies every field of the current OpcoesFaturamento onto the form. When currentObject is
        // null nothing is written, so the controls keep whatever they showed before.
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbNaturezaOperacaoPref.setSelectedItem(vo.getNatPrefFaturamento());
            cmbSituacaoPedidoCadastro.setSelectedItem(vo.getSituacaoPedidos());
            cmbSituacaoPedidoFaturar.setSelectedItem(vo.getSituacaoPedidosFat());
            cmbSituacaoPedidoSaida.setSelectedItem(vo.getSituacaoPedidosSai());
            cmbSituacaoPedidoEnvio.setSelectedItem(vo.getSituacaoPedidosEnv());
            cmbSituacaoPedidoCancelar.setSelectedItem(vo.getSituacaoPedidosCanc());

            chcAlterarRepPedido.setSelectedFlag(vo.getPermitirAlterarRepPed());
            chcAlterarVolumeNfe.setSelectedFlag(vo.getPermitirAlterarVolNFe());
            chcUtilizarIdProduto.setSelectedFlag(vo.getPermitirAlterarTranspPed());
            chcRatearPesoVolumes.setSelectedFlag(vo.getRatearPesoVolumesExp());

            chcUtilizarCodAuxNFe.setSelectedFlag(vo.getUsarCodAuxNfe());
            chcUtilizarCodigoAuxiliar.setSelectedFlag(vo.getUsarCodigoAuxProduto());
            chcUtilizarIdProduto.setSelectedFlag(vo.getUsarIdProduto());
            chkQuantidadeEstoque.setSelectedFlag(vo.getExibirQtdeEstoque());
            chcAlterarTransp1.setSelectedFlag(vo.getPermitirAlterarTranspPed());
            cmbConfiguracaoValPedidos.setSelectedItem(vo.getConfValidacaoPedidos());
            chcVerificarValidadeIMA.setSelectedFlag(vo.getVerificarIMA());
            chkCalcularFreteFatPed.setSelectedFlag(vo.getCalcularFreteFatPed());
            chcRecalcularTitulos.setSelectedFlag(vo.getRecalcularTitPedFat());
            chcSetarDtAtualPedFat.setSelectedFlag(vo.getSetarDataAtualPedFat());
            chcBloquearDatasPedidos.setSelectedFlag(vo.getBloquearDatasTitulos());
            chcBuscarCentroEstoqueNatureza.setSelectedFlag(vo.getBuscarCentroEstoqueNatureza());

            // opcaoVolume is unboxed with no null check, so it must be set on every record; a null
            // throws NullPointerException. Codes: 1 is direct, 0 is individual, 2 is lot. Any
            // other value selects no button, and the group keeps its earlier choice.
            if (vo.getOpcaoVolume().shortValue() == 1) {
                rdbVolumeDireto.setSelected(true);
            } else if (vo.getOpcaoVolume().shortValue() == 0) {
                rdbVolumeIndividual.setSelected(true);
            } else if (vo.getOpcaoVolume().shortValue() == 2) {
                rdbVolumeLote.setSelected(true);
            }

            // tipoFaturamento must also be non-null here. Codes: 0 is direct billing, 1
            // semi-expedition, 2 full expedition, 3 semi-expedition plus expedition, 4
            // simultaneous. The codes are not checked in numeric order; because the branches are
            // exclusive, the order has no effect.
            if (vo.getTipoFaturamento().shortValue() == 0) {
                rdbFaturamentoDireto.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 2) {
                rdbExpedicaoCompleta.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 1) {
                rdbSemiExpedicao.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 3) {
                rdbSemiExpedicaoExpedicao.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 4) {
                rdbFaturamentoExpSimultaneos.setSelected(true);
            }

            chkPermitirAlterarSitExp.setSelectedFlag(vo.getPermitirAlterarSitPedExp());
            chcUsarGradeUnica.setSelectedFlag(vo.getUsarGradeUnica());
            chcPermitirDescFinanc.setSelectedFlag(vo.getPermitirDescFinanceiro());
            chcAlterarRepPedidoItem.setSelectedFlag(vo.getPermitirAltRepPedidoItem());
            chkPrintEtqExpedicao.setSelectedFlag(vo.getPrintEtiquetaExpedicao());
            chkArredondarVlrPrecoPed.setSelectedFlag(vo.getArredondarVlrItem());

            // The color is stored first, so corToScreen, which takes no argument, has it to
            // display.
            setCor(vo.getCor());
            corToScreen();

            // A null price-table type selects nothing. Codes 0 to 6 each select one button; an
            // unknown code also leaves the previous selection.
            if (vo.getTipoTabelaPreco() != null) {
                if (vo.getTipoTabelaPreco().shortValue() == 0) {
                    rdbTabelaBasePessoa.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 2) {
                    rdbSemTabelaPreco.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 3) {
                    rdbTabelaBase.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 4) {
                    rdbTabelaBasePessoaGrupoProdutos.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 5) {
                    rdbTabelaBaseGrupoProdutos.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 1) {
                    rdbTabelaDinamica.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 6) {
                    rdbTabelaCodigo.setSelected(true);
                }
            }

            chcPermitirAltPerc.setSelectedFlag(vo.getPermitirAlterarComissao());
            txtTextoCompEntrega.setText(vo.getTextoCompEntrega());

            // The packaging is kept in the panel's field before embalagemToScreen runs, because
            // that method receives no argument.
            embalagem = vo.getEmbalagem();
            embalagemToScreen();

            // Same pattern as the packaging: the redispatch note goes into the field before the
            // method that shows it is called.
            obsFaturamento = vo.getObsFaturamentoRedespacho();
            obsFaturamentoRedesToScreen();

            chcMostrarUltPrVenda.setSelectedFlag(vo.getMostrarUltPrecosVenda());
            chcFaturamentoInteligente.setSelectedFlag(vo.getFaturamentoPeps());
            chcVerificarValNotaEntrada.setSelectedFlag(vo.getVerValidadeNFeEntSefaz());
            chcPermitirVrDescPedido.setSelectedFlag(vo.getPermitirVrDescPedido());
            chcClassificacaoVendas.setSelectedFlag(vo.getUsarClassificacaoVendas());

            // Only code 0 selects the product barcode. Null and every other value fall through to
            // the grade barcode, so one of the two buttons is always chosen.
            if (vo.getTipoCodigoBarras() != null && vo.getTipoCodigoBarras().shortValue() == 0) {
                rdbCodigoBarrasProduto.setSelected(true);
            } else {
                rdbCodigoBarrasGrade.setSelected(true);
            }

            chcTrabalharReservaEstoque.setSelectedFlag(vo.getTrabReservaEstPed());
            // Each sub-panel gets its object before currentObjectToScreen is called; the reverse
            // order would display the sub-panel's previous object.
            pnlCentroEstoqueReserva.setCurrentObject(vo.getCentroEstoqueReserva());
            pnlCentroEstoqueReserva.currentObjectToScreen();
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoqueFat());
            pnlCentroEstoque.currentObjectToScreen();
            cmbClassificacaoVendasPadrao.setSelectedItem(vo.getClassificacaoVendasPadrao());
            cmbSitCotVendasPedido.setSelectedItem(vo.getSituacaoCotVendasPedido());
            chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
            chcDestacarSeguro.setSelectedFlag(vo.getDestacarSeguro());
            chcDestacarFrete.setSelectedFlag(vo.getDestacarFrete());
            chcDestacarDespAcessorias.setSelectedFlag(vo.getDestacarDespAcessoria());

            chcBloquearItemPedidoSemEstoque.setSelectedFlag(vo.getBloquearItemPedidoSemEstoque());
            chcPermitirSalvarPedSemMod.setSelectedFlag(vo.getPermitirSalvarSemModFiscal());
            chcCalcularImpostosPedido.setSelectedFlag(vo.getCalcularImpPrevPedido());
            // The delivery-address note sub-panel follows the same set-then-show order.
            pnlObservacaoEnderecoEntrega.setCurrentObject(vo.getObsFaturamentoEndEntrega());
            pnlObservacaoEnderecoEntrega.currentObjectToScreen();
            // Only codes 0 (by category) and 1 (by ICMS ST model) are mapped. A null or other
            // value leaves the ST calculation buttons unchanged.
            if (vo.getTipoCalculoST() != null) {
                if (vo.getTipoCalculoST().shortValue() == 0) {
                    rdbCalculoSTCategoria.setSelected(true);
                } else if (vo.getTipoCalculoST().shortValue() == 1) {
                    rdbCalculoIcmsSTModelo.setSelected(true);
                }
            }
            chcAlterarNrSequencialItemPedido.setSelectedFlag(vo.getAlterarNrSeqItemPedidoNaEdicaoDivisao());
            chcDestacarCentroEstoqueItemPedido.setSelectedFlag(vo.getDestacarCentroEstoqueItemPedido());
            chcBloquearAlteracaoTitulosFaturamento.setSelectedFlag(vo.getBloquearAlteracaoTitulosFaturamento());
            chcExibirLocalizacaoItemPedido.setSelectedFlag(vo.getExibirLocalizacaoItemPedido());
            chcUsarCategoriaST.setSelectedFlag(vo.getUsarCategoriaST());
            chcUsarCategoriaPessoa.setSelectedFlag(vo.getUsarCategoriaPessoa());
            txtAliquotaProdutosImportados.setDouble(vo.getAliquotaProdutosImportados());
            // The certificate sub-panel is loaded with the same set-then-show order.
            pnlConfiguracaolCertificado.setCurrentObject(vo.getConfiguracaoCertificado());
            pnlConfiguracaolCertificado.currentObjectToScreen();

            // The environment codes are 1 for production and 2 for homologation; no code here maps
            // to 0.
            if (vo.getTipoAmbiente() != null) {
                if (vo.getTipoAmbiente().shortValue() == 2) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente().shortValue() == 1) {
                    rdbProducao.setSelected(true);
                }
            }
            // The print orientation codes are 1 for portrait and 2 for landscape. Null or any
            // other value leaves the current choice.
            if (vo.getTipoImpressao() != null) {
                if (vo.getTipoImpressao().shortValue() == 1) {
                    rdbRetrato.setSelected(true);
                } else if (vo.getTipoImpressao().shortValue() == 2) {
                    rdbPaisagem.setSelected(true);
                }
            }
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
            chcLiberarFaturamentoParcial.setSelectedFlag(vo.getLiberarFaturamentoParcial());
            chcUtilizaGradePrincipal.setSelectedFlag(vo.getUtilizaGradePrincipal());
            chcGerarLogPedidos.setSelectedFlag(vo.getGerarLogPedidos());
            txtObsLoteFabricacao.setText(vo.getObsLoteFabItemNota());
            txtNrCasasDecLotes.setShort(vo.getNrCasasDecimaisQtdLoteObs());
            listDownXML.addObjects(vo.getOpcoesFatNFeDownXML(), false);
            chcBloquearExpedicaoSemLoteFab.setSelectedFlag(vo.getBloquearExpedicaoSemLoteFabricacao());
            chcUsarValorUnitarioOriginalItemPedido.setSelectedFlag(vo.getUsarValorOriginalItemPedido());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            chcOrdenarItensOrdemAlfabetica.setSelectedFlag(vo.getOrdenarOrdemAlfabetica());
            chcPermitirMultiplasComissoes.setSelectedFlag(vo.getPermitirMultiplasComissoes());
            cmbSituacaoPedidoBloqueio.setSelectedItem(vo.getSituacaoPedidosBloqueio());
            cmbSituacaoPedidosLiberacao.setSelectedItem(vo.getSituacaoPedidosLiberacao());
            // setAndShowCurrentObject does in one call what the other sub-panels do in two.
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            entityBusinessIntelligenceRomaneio.setAndShowCurrentObject(vo.getBusinessIntelligenceRomaneio());
            chcUtlizaLocalizacaoProduto.setSelectedFlag(vo.getUtilizarLocalizacaoProdutoCentroEstoque());
            // The romaneio print format is applied by a helper that receives the whole record
            // rather than a single field.
            setFormatoImpressaoRomaneio(vo);
            chcAlterarDataDivisaoPedidos.setSelectedFlag(vo.getAlterarDataEmissaoDivisaoPedidos());
            chcRecalcularValidarValPrComSalvarPedido.setSelectedFlag(vo.getRecalcPrecoSalvarPedido());
            chkTipoDataTitulo.setSelectedFlag(vo.getTipoDataTituloPedido());
            chcBloquearNFSalvarTitDifere.setSelectedFlag(vo.getBloqSalvarNFVlrDifTitulo());
            pnlBIEtqExpedicao.setAndShowCurrentObject(vo.getBusIntelligenceEtqExp());
            cmbSituacaoPedidosUnificado.setSelectedItem(vo.getSituacaoPedidosUnif());
            cmbSituacaoPedidosDesacoplar.setSelectedItem(vo.getSituacaoPedDesacoplar());
            chkLimparDataEntradaSaida.setSelectedFlag(vo.getLimparDataEntradaSaidaFaturamento());
            chkClienteReprLogado.setSelectedFlag(vo.getPesquisarClienteRepreLog());
            // Each branch repeats the null check before unboxing, so a null weight type selects
            // neither button instead of throwing. Codes: 0 is expedition weight, 1 is order
            // weight.
            if (vo.getTipoPesoExpedicaoVolNFe() != null && vo.getTipoPesoExpedicaoVolNFe().shortValue() == 0) {
                rdbPesoExpedicao.setSelected(true);
            } else if (vo.getTipoPesoExpedicaoVolNFe() != null && vo.getTipoPesoExpedicaoVolNFe().shortValue() == 1) {
                rdbPesoPedido.setSelected(true);
            }
            // The packaging types for NFe volumes are 0 single packaging, 1 expedition packages, 2
            // create no volumes. A null selects nothing.
            if (vo.getTipoEmbalagemVolNFe() != null && vo.getTipoEmbalagemVolNFe().shortValue() == 2) {
                rdbNaoCriarVolumes.setSelected(true);
            } else if (vo.getTipoEmbalagemVolNFe() != null && vo.getTipoEmbalagemVolNFe().shortValue() == 0) {
                rdbVolumeEmbalgemUnica.setSelected(true);
            } else if (vo.getTipoEmbalagemVolNFe() != null && vo.getTipoEmbalagemVolNFe().shortValue() == 1) {
                rdbVolumesEmbalagensExpedicao.setSelected(true);
            }
            // The volume-quantity types are 0 single volume, 1 expedition volume, 2 order item
            // quantity, 3 order item quantity versus product. A null or an unknown code keeps the
            // earlier selection.
            if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 1) {
                rdbTipoVolumeExpedicao.setSelected(true);
            } else if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 2) {
                rdbTipoVolQtdeItensPedido.setSelected(true);
            } else if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 3) {
                rdbTipoVolQtdItensPedidoVsProduto.setSelected(true);
            } else if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 0) {
                rdbTipoVolUnico.setSelected(true);
            }
            chkFindPedidoNaoFatCliente.setSelectedFlag(vo.getFindPedidoNaoFatClie());
            chcExibirMsgEnderecoEntrega.setSelectedFlag(vo.getExibirMensagemEnderecoEntrega());
            chkNaoImpMarcaDanfe.setSelectedFlag(vo.getNaoImpMarcaDanfe());
            chkConcCodBarrasItensNfDanfe.setSelectedFlag(vo.getConcCodBarrasItensNfDanfe());
            chkAlterarVrUnitarioItemPedidoPorCondPag.setSelectedFlag(vo.getAlterarValorUnitarioItemPedidoPorCondPagamento());
            chcBloquearAlteracaoVrUnitario.setSelectedFlag(vo.getBloquearVrUnitarioItemPedido());

            // The null check must come before the comparison, because comparing a null wrapper
            // with a literal unboxes it and throws. Codes: 0 removes and renumbers, 1 removes
            // without renumbering, 2 removes only the last box.
            if (vo.getOpcaoRemoverCaixaExp() != null && vo.getOpcaoRemoverCaixaExp() == 0) {
                rdbRemoverEmbRenumerar.setSelected(true);
            } else if (vo.getOpcaoRemoverCaixaExp() != null && vo.getOpcaoRemoverCaixaExp() == 1) {
                rdbRemoveEmbNaoRenumerar.setSelected(true);
            } else if (vo.getOpcaoRemoverCaixaExp() != null && vo.getOpcaoRemoverCaixaExp() == 2) {
                rdbRemoverEmbSomenteUltima.setSelected(true);
            }
            chcNaoExibirMsgConversao.setSelectedFlag(vo.getNaoExibirMensagemConversaoItemNota());

            // These two tables take the discount rows of the ordinary user groups and of the
            // master groups as two separate lists.
            tblGrupoUsuarioDescontos.addRows(vo.getOpcoesPedidoOtimizadoGrupoDesconto(), false);
            tblGrupoUsuarioDescontosMaster.addRows(vo.getOpcoesPedidoOtimizadoGrupoDescontoMaster(), false);
            chcValidarDescontoPedidoOtimizado.setSelectedFlag(vo.getValidarDescontoPedidoOtimizado());
            chcNaoLiberarPedidoAoReavaliar.setSelectedFlag(vo.getNaoLiberarPedidosAoReavaliar());
            chcLiberarOpcaoDescontoSobreDesconto.setSelectedFlag(vo.getLiberarOpcaoDescontoSobreDescontoPedido());
            chcInformarDadosRespTecnico.setSelectedFlag(vo.getInformarDadosRespTecnico());
            chkAtualizarPedidoManSitPed.setSelectedFlag(vo.getAtualizarPedidoManSitPed());
        }
    }

}
