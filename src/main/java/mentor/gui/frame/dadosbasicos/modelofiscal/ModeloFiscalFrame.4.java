package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

/**
 * Edit screen for a ModeloFiscal. The private ...ActionPerformed handlers only forward the Swing
 * events to the screen's named actions.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private ContatoListBehavior contatoListBehaviorUF;
    private Timestamp dataAtualizacao;
    private Empresa empresa;
    private ModeloFiscalProduto modFiscalProduto;

    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCnae;

    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloIpiPrev;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoPanel pnlProdutos;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularFunrural;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCfopExportacao;
    private ContatoRadioButton rdbCfopImportacao;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEstadualAmbos;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbEstadualIsento;
    private ContatoRadioButton rdbFederalAmbos;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbFederalCpf;
    private ContatoRadioButton rdbGerarDuplicata;
    private ContatoRadioButton rdbGerarTitulos;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbHabilitarCide;
    private ContatoRadioButton rdbHabilitarContSoc;
    private ContatoRadioButton rdbHabilitarFunrural;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbHabilitarIRRF;
    private ContatoRadioButton rdbHabilitarLei10833;
    private ContatoRadioButton rdbHabilitarOutros;
    private ContatoRadioButton rdbHabilitarSestSenat;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoCalcularCide;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbNaoCalcularFunrural;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoRadioButton rdbNaoCalcularLei10833;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularSestSenat;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbNaoRetido;
    private ContatoRadioButton rdbNaoSuframa;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoRadioButton rdbSimSuframa;

    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    private ContatoDoubleTextField txtValorMinimoCSLL;

    private ContatoDoubleTextField txtValorMinimoIRRF;
    private ContatoDoubleTextField txtValorMinimoISS;
    private ContatoDoubleTextField txtValorMinimoInss;
    private ContatoDoubleTextField txtValorMinimoOutros;

    private void btnAdicionarObservacoesActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarObservacoesAction();
    }

    private void btnRemoverObservacoesActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverObservacoesAction();
    }

    private void cmbNaturezaOperacaoDevolucaoItemStateChanged(ItemEvent evt) {
    }

    private void btnAdicionarObsIntFiscoActionPerformed(ActionEvent evt) {
        btnAdicionarObsIntFiscoActionPerformed();
    }

    private void btnRemoverObsIntFiscoActionPerformed(ActionEvent evt) {
        btnRemoverObsIntFiscoActionPerformed();
    }

    private void btnModeloPisCofinsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofins();
    }

    private void btnModeloIpiActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIpi();
    }

    private void btnModeloIcmsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcms();
    }

    private void btnDelCategoriaPessoaActionPerformed(ActionEvent evt) {
        removeCategoriaPessoa();
    }

    private void btnAddCategoriaPessoaActionPerformed(ActionEvent evt) {
        addCategoriaPessoa();
    }

    private void btnRemoverNCMActionPerformed(ActionEvent evt) {
        btnRemoverNCMActionPerformed();
    }

    private void btnAdicionarNCMActionPerformed(ActionEvent evt) {
        btnAdicionarNCMActionPerformed();
    }

    private void pnlProdutosComponentShown(ComponentEvent evt) {
        pnlProdutosComponentShown();
    }

    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        btnRemoverProdutoActionPerformed();
    }

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {
        btnAdicionarProdutoActionPerformed();
    }

    private void btnRemoverUf1ActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    private void btnAddUf1ActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnDelNaturezaOperacaoActionPerformed(ActionEvent evt) {
        removeNaturezaOperacao();
    }

    private void btnAddNaturezaOperacaoActionPerformed(ActionEvent evt) {
        addNaturezaOperacao();
    }

    private void btnAddAjusteActionPerformed(ActionEvent evt) {
        addConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnExcluirAjusteActionPerformed(ActionEvent evt) {
        removerConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnModeloIpiPrevActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIpiPrev();
    }

    private void btnModeloIcmsPrevActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcmsPrev();
    }

    private void btnModeloPisCofinsPrevActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofinsPrev();
    }

    private void btnAddEmpresaActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresa();
    }

    /**
     * Copies the ModeloFiscal in currentObject onto every widget of the screen. If currentObject
     * is null, nothing is touched and the widgets keep their previous contents. Several stored
     * codes are compared after auto-unboxing, so a null in those fields throws instead of picking
     * a default.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFiscal vo = (ModeloFiscal) currentObject;
            // A null identifier leaves the identifier field as it was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company and the update timestamp are kept in fields, not only in widgets.
            empresa = vo.getEmpresa();
            // Assumes the model always has an empresa whose pessoa is set, because the name is
            // read without a null check.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            isSelectedEntSai(vo);
            cmbNaturezaOperacaoDevolucao.setSelectedItem(vo.getNaturezaOperacaoDev());
            // The CFOP combo gets a fresh one-element model that holds only the stored value. This
            // shows the saved CFOP without loading the full CFOP list, and leaves no entries from
            // a previously shown record.
            DefaultComboBoxModel m = new DefaultComboBoxModel();
            m.addElement(vo.getCfop());
            cmbCfop.setModel(m);
            cmbCfop.setSelectedItem(vo.getCfop());
            m = new DefaultComboBoxModel();
            m.addElement(vo.getCfopDevolucao());
            cmbCfopDevolucao.setModel(m);
            cmbCfopDevolucao.setSelectedItem(vo.getCfop());
            // Only the value 1 means stock movement; every other value selects no movement.
            if (vo.getMovimentacaoFisica().shortValue() == 1) {
                rdbMovimentaEstoque.setSelected(true);
            } else {
                rdbNaoMovimentaEstoque.setSelected(true);
            }
            // Financial codes: 2 selects duplicates, 1 selects titles, and every other value
            // selects no financial generation.
            if (vo.getGerarFinanceiro().shortValue() == 2) {
                rdbGerarDuplicata.setSelected(true);
            } else if (vo.getGerarFinanceiro().shortValue() == 1) {
                rdbGerarTitulos.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
            // ISS codes: 1 selects retained, 0 selects no ISS, and 3 selects enable ISS fields. A
            // null value or any other code, such as 2, falls through to do not calculate.
            if ((vo.getIssRetido() != null) && (vo.getIssRetido() == 1)) {
                rdbIssRetido.setSelected(true);
            } else if ((vo.getIssRetido() != null) && (vo.getIssRetido() == 0)) {
                rdbSemIss.setSelected(true);
            } else if ((vo.getIssRetido() != null) && (vo.getIssRetido() == 3)) {
                rdbHabilitarCamposIss.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // A null value, or a code other than 0 or 1, selects neither radio button, so whatever
            // the group held before stays selected.
            if (vo.getIntegrarPatrimonio() != null) {
                if (vo.getIntegrarPatrimonio().equals((short) 1)) {
                    rdbIntegrarPatrimonio.setSelected(true);
                } else if (vo.getIntegrarPatrimonio().equals((short) 0)) {
                    rdbNaoIntegrarPatrimonio.setSelected(true);
                }
            }
            // Only 0 selects do not post to accounting; any other value selects post.
            if (vo.getOpcaoContabilizacao() == 0) {
                rdbContabilizarNao.setSelected(true);
            } else {
                rdbContabilizarSim.setSelected(true);
            }
            // The withholding types below all share one code scheme: 1 selects calculate, 0
            // selects do not calculate, and any other non-null value selects the enable option. A
            // null value leaves the radio group as it was.
            if (vo.getTipoContSoc() != null) {
                if (vo.getTipoContSoc() == 1) {
                    rdbCalcularContSoc.setSelected(true);
                } else if (vo.getTipoContSoc() == 0) {
                    rdbNaoCalcularContSoc.setSelected(true);
                } else {
                    rdbHabilitarContSoc.setSelected(true);
                }
            }
            if (vo.getTipoSestSenat() != null) {
                if (vo.getTipoSestSenat() == 1) {
                    rdbCalcularSestSenat.setSelected(true);
                } else if (vo.getTipoSestSenat() == 0) {
                    rdbNaoCalcularSestSenat.setSelected(true);
                } else {
                    rdbHabilitarSestSenat.setSelected(true);
                }
            }
            if (vo.getTipoOutros() != null) {
                if (vo.getTipoOutros() == 1) {
                    rdbCalcularOutros.setSelected(true);
                } else if (vo.getTipoOutros() == 0) {
                    rdbNaoCalcularOutros.setSelected(true);
                } else {
                    rdbHabilitarOutros.setSelected(true);
                }
            }
            if (vo.getTipoIRRF() != null) {
                if (vo.getTipoIRRF() == 1) {
                    rdbCalcularIRRF.setSelected(true);
                } else if (vo.getTipoIRRF() == 0) {
                    rdbNaoCalcularIRRF.setSelected(true);
                } else {
                    rdbHabilitarIRRF.setSelected(true);
                }
            }
            if (vo.getTipoFunrural() != null) {
                if (vo.getTipoFunrural() == 1) {
                    rdbCalcularFunrural.setSelected(true);
                } else if (vo.getTipoFunrural() == 0) {
                    rdbNaoCalcularFunrural.setSelected(true);
                } else {
                    rdbHabilitarFunrural.setSelected(true);
                }
            }
            if (vo.getTipoLei10833() != null) {
                if (vo.getTipoLei10833() == 1) {
                    rdbCalcularLei10833.setSelected(true);
                } else if (vo.getTipoLei10833() == 0) {
                    rdbNaoCalcularLei10833.setSelected(true);
                } else {
                    rdbHabilitarLei10833.setSelected(true);
                }
            }
            if (vo.getTipoCalculoCide() != null) {
                if (vo.getTipoCalculoCide() == 1) {
                    rdbCalcularCide.setSelected(true);
                } else if (vo.getTipoCalculoCide() == 0) {
                    rdbNaoCalcularCide.setSelected(true);
                } else {
                    rdbHabilitarCide.setSelected(true);
                }
            }
            // INSS uses four codes, unlike the other tax types: 1 selects retained, 0 selects not
            // calculated, 2 selects enable, and any other non-null value selects not retained.
            if (vo.getTipoINSS() != null) {
                if (vo.getTipoINSS() == 1) {
                    rdbRetido.setSelected(true);
                } else if (vo.getTipoINSS() == 0) {
                    rdbNaoCalcularINSS.setSelected(true);
                } else if (vo.getTipoINSS() == 2) {
                    rdbHabilitarINSS.setSelected(true);
                } else {
                    rdbNaoRetido.setSelected(true);
                }
            }
            chcCompoeFluxoVenda.setSelectedFlag(chcCompoeFluxoVenda.isSelectedFlag());
            // Only 0 and 1 are mapped here. Any other value, or null, leaves the SUFRAMA radios
            // unchanged.
            if (vo.getSuframa() != null) {
                if (vo.getSuframa() == 0) {
                    rdbNaoSuframa.setSelected(true);
                } else if (vo.getSuframa() == 1) {
                    rdbSimSuframa.setSelected(true);
                }
            }
            txtDescricao.setText(vo.getDescricao());
            // Federal registration codes: 0 selects CNPJ, 1 selects CPF, and anything else selects
            // both.
            if (vo.getTipoInscricaoFederal() == 0) {
                rdbFederalCnpj.setSelected(true);
            } else if (vo.getTipoInscricaoFederal() == 1) {
                rdbFederalCpf.setSelected(true);
            } else {
                rdbFederalAmbos.setSelected(true);
            }
            // The full list of federative units is fetched again on every load. The model's own
            // units are then passed alongside it, so both lists are rebuilt together.
            List listaUnidadeFederativas = getUnidadeFederativas();
            contatoListBehaviorUF.constructLists(listaUnidadeFederativas, vo.getUnidadeFederativas(), true, 2);
            // State registration codes: 0 selects registered, 1 selects exempt, and anything else
            // selects both.
            if (vo.getTipoInscricaoEstadual() == 0) {
                rdbEstadualInscrito.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 1) {
                rdbEstadualIsento.setSelected(true);
            } else {
                rdbEstadualAmbos.setSelected(true);
            }
            tblObservacoes.addRows(vo.getObservacoes(), false);
            modFiscalProduto = vo.getModeloFiscalProduto();
            // The flag from the model is applied here, after the observation tables are filled,
            // and this is the value the checkbox shows in the end.
            chcCompoeFluxoVenda.setSelectedFlag(vo.getCompoeFluxoVenda());
            tblObservacoesIntFisco.addRows(vo.getObservacoesIntFisco(), false);
            // CFOP type codes: 1 selects export, 2 selects import, and 0 selects internal. A null
            // value or any other code leaves the radios unchanged.
            if (vo.getTipoCfop() != null) {
                if (vo.getTipoCfop() == 1) {
                    rdbCfopExportacao.setSelected(true);
                } else if (vo.getTipoCfop() == 2) {
                    rdbCfopImportacao.setSelected(true);
                } else if (vo.getTipoCfop() == 0) {
                    rdbCfopInterno.setSelected(true);
                }
            }
            // The products panel is filled only when it is currently visible. Otherwise it is
            // filled later by its componentShown handler, so switching records does not load
            // products for a hidden tab.
            if (pnlProdutos.isShowing()) {
                pnlProdutosComponentShown();
            }
            if ((vo.getNaturezaOperacao() != null) && (!vo.getNaturezaOperacao().isEmpty())) {
                // the tax model combos are filled from the first linked operation nature
                NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) vo.getNaturezaOperacao().get(0);
                // Each popular call must run before its two setSelectedItem calls, so that the
                // saved ICMS, IPI and PIS/COFINS models are already in the combo's list when they
                // are selected. With no linked operation nature, none of these six combos are
                // refilled or reselected.
                popularModeloFiscalIcms(i.getNaturezaOperacao());
                cmbModeloIcms.setSelectedItem(vo.getModeloFiscalIcms());
                cmbModeloIcmsPrev.setSelectedItem(vo.getModeloFiscalIcmsPrev());
                popularModeloFiscalIpi(i.getNaturezaOperacao());
                cmbModeloIpi.setSelectedItem(vo.getModeloFiscalIpi());
                cmbModeloIpiPrev.setSelectedItem(vo.getModeloFiscalIpiPrev());
                popularModeloFiscalPisCofins(i.getNaturezaOperacao());
                cmbModeloPisCofins.setSelectedItem(vo.getModeloFiscalPisCofins());
                cmbModeloPisCofinsPrev.setSelectedItem(vo.getModeloFiscalPisCofinsPrev());
            }
            tblNCM.addRows(vo.getNcms(), false);
            chcImprimirPrevImpInfAdcional.setSelectedFlag(vo.getImprimirPrevImpInfProd());
            txtValorMinimoCSLL.setDouble(vo.getValorMinimoCSLL());
            txtValorMinimoIRRF.setDouble(vo.getValorMinimoIR());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            txtValorMinimoInss.setDouble(vo.getValorMinimoInss());
            txtValorMinimoOutros.setDouble(vo.getValorMinimoOutros());
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            tblNaturezaOperacao.addRows(vo.getNaturezaOperacao(), false);
            chcCriarAjustesAutomaticamente.setSelectedFlag(vo.getCriarAjustesDocumentoFiscal());
            tblAjustesIcms.addRows(vo.getConfiguracaoAjusteIcmsDocFiscal(), false);
            cmbCnae.setSelectedItem(vo.getCnae());
            cmbTipoServicoReinf.setSelectedItem(vo.getTipoServico());
            tblEmpresas.addRows(vo.getEmpresas(), false);
        }
    }

}
