/*
 * Builds an unsaved NotaFiscalPropria, with its items, grade lines, titles, volumes and
 * observations, from a sales order, and offers three entry points: from the order alone, from an
 * Expedicao, or from a PreFaturamentoPed that bills only selected items. Each entry point first
 * validates the order through CompValidacaoLiberacaoPedido. It then fills the note header from the
 * order and turns each order item into a note item with taxes, ledger accounts and stock grade
 * lines. Those grade lines draw on linked lots, reservation transfers or open lot balances. Most
 * behaviour is steered by the shared OpcoesFaturamento and OpcoesFinanceiras read from
 * StaticObjects and by the logged company. The finished note is handed back inside the
 * ValidacaoPedidoItem through setOther; nothing here saves the note itself, and the note and order
 * are evicted from the Hibernate session partway through construction.
 */
package mentor.service.impl.faturamentonfe;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.service.interfaces.ServiceCotacaoMoeda;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;

/**
 * Realiza o faturamento do pedido.
 */
class FaturamentoNFe {

    /**
     * Shared log4j logger. Each entry point logs a caught exception with its class before
     * rethrowing, so the stack trace is kept even though callers only receive the message.
     */
    private static Logger logger = Logger.getLogger(FaturamentoNFe.class);

    /**
     * Bills the items chosen in a pre-faturamento. If the order was not released by hand and
     * validation reports errors, the pre-faturamento is saved as it is and only the validation
     * result comes back. Otherwise a partial note is built and tied to the pre-faturamento's
     * expedição, then gets its volumes and expanded observations, and is placed in val.getOther().
     * Listed checked exceptions are logged and rewrapped as ExceptionService. Unlike the other two
     * entry points there is no catch for Exception, so runtime errors pass through unwrapped.
     */
    ValidacaoPedidoItem faturarPedidoParcial(PreFaturamentoPed vo) throws ExceptionService {
        try {

            // Validation works on the order reached through the expedição, using the global
            // billing and financial options.
            ValidacaoPedidoItem val = validarPedido(vo.getExpedicao().getPedido(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
            //VALIDA O PEDIDO
            if ((vo.getExpedicao().getPedido().getLiberacaoPedidoPed().getLiberado().shortValue() != 1) && (val.contemOutrosErrosDif((short) 0))) {  //SE estiver liberado manualmente, não valida, apenas criará a nota
                //SE a validação retornar problemas salva o registro ja associado

                vo = ((PreFaturamentoPed) DAOFactory.getInstance().getDAOPreFaturamentoPed().saveOrUpdate(vo));

                // Returning here leaves val.getOther() unset, so no note accompanies the reported
                // problems.
                return val;
            }
            Expedicao e = vo.getExpedicao();
            // The note is built from the pre-faturamento items only, not from every order item,
            // and its nature of operation comes from the pre-faturamento.
            NotaFiscalPropria nf = criarNotaPropriaParcial(vo);
            nf.setExpedicao(e);
            // Volumes are created only after the note has items, because the quantity and weight
            // modes read item quantities and product weights.
            criarVolumesExpedicao(nf, e);
            // Observation templates are expanded against the finished note, so expansion runs
            // after everything else has filled the note.
            processarObsContribuinte(nf);
            processarObsFisco(nf);
            // This path does not sort items alphabetically, so items keep the pre-faturamento
            // order and numbering.
            val.setOther(nf);
            return val;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // ExceptionService is rethrown unchanged so its type and message reach the caller;
            // every other exception below is logged and rewrapped keeping only its message.
            throw ex;
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionValidacaoPedidos | ExceptionAvaliadorExpressoes e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService(e.getMessage());
        }
    }

    /**
     * Bills a whole order through an existing expedição. It uses the same release-or-validate
     * gate, but passes 2 to contemOutrosErrosDif, and on failure it saves the expedição instead of
     * a pre-faturamento. On success the note and expedição reference each other, volumes come from
     * the expedição's packaging, observations are expanded and items may be sorted by product
     * name. The final catch wraps any other exception as ExceptionService.
     */
    ValidacaoPedidoItem faturarExpedicao(Expedicao vo) throws ExceptionService {
        try {
            ValidacaoPedidoItem val = validarPedido(vo.getPedido(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
            //VALIDA O PEDIDO
            if ((vo.getPedido().getLiberacaoPedidoPed().getLiberado().shortValue() != 1) && (val.contemOutrosErrosDif((short) 2))) {  //SE estiver liberado manualmente, não valida, apenas criará a nota
                //SE a validação retornar problemas salva o registro ja associado

                vo = ((Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(vo));

                // The saved expedição is not returned; the caller only gets the validation result.
                return val;
            }

            if (vo.getPedido().getTransportadorRedes() != null) {
                // LockMode.NONE reattaches the redespacho carrier to the Hibernate session without
                // a database lock or version check, before the note copies it from the order.
                DAOFactory.getInstance().getExpedicaoDAO().lock(vo.getPedido().getTransportadorRedes(), LockMode.NONE);
            }

            // The note is built from the whole order; the expedição does not limit which items are
            // billed and only supplies packaging for the volumes.
            NotaFiscalPropria nota = criarNotaPropria(vo.getPedido());
            criarVolumesExpedicao(nota, vo);

            nota.setExpedicao(vo);
            // Both sides of the expedição–note link are set here.
            vo.setNotaFiscalPropria(nota);

            processarObsContribuinte(nota);
            processarObsFisco(nota);

            // Sorting runs after observation expansion and, when enabled, renumbers items from 1.
            ordenarItensOrdemAlfabetica(nota);

            val.setOther(nota);

            return val;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Bills an order that has no stored expedição. When validation fails nothing is saved and the
     * result is simply returned. Otherwise a new unsaved Expedicao, dated now for the logged
     * company, is attached to the note. Its packaging list is empty, so volume creation mode 1
     * makes criarVolumesExpedicao throw, and in mode 0 the single volume starts with quantity 0
     * unless the quantity mode replaces it.
     */
    ValidacaoPedidoItem faturarPedido(Pedido vo) throws ExceptionService {
        try {
            ValidacaoPedidoItem val = validarPedido(vo, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
            //VALIDA O PEDIDO
            if ((vo.getLiberacaoPedidoPed().getLiberado().shortValue() != 1) && (val.contemOutrosErrosDif((short) 0))) {  //SE estiver liberado manualmente, não valida, apenas criará a nota
                return val;
            }
            // A fresh FaturamentoNFe builds the note; the class holds no instance fields, so this
            // behaves like calling criarNotaPropria on this instance.
            NotaFiscalPropria nf = new FaturamentoNFe().criarNotaPropria(vo);

            Expedicao e = new Expedicao();
            e.setDataCadastro(new Date());
            e.setEmpresa(StaticObjects.getLogedEmpresa());
            e.setPedido(vo);
            // An empty list rather than null keeps criarVolumeUnico's size() call and the
            // per-packaging loop from failing on this transient expedição.
            e.setEmbalagemExpedicao(new ArrayList<>());

            nf.setExpedicao(e);

            criarVolumesExpedicao(nf, e);

            processarObsContribuinte(nf);
            processarObsFisco(nf);

            ordenarItensOrdemAlfabetica(nf);

            val.setOther(nf);

            return val;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Folds all grades of an order item into the product's main grade. The loop sums every grade's
     * quantity. The grade returned is the one GradeItemPedidoUtilities.findGradePrincipal finds
     * for the product, and it receives that total. Its lot list is then replaced by the lots of
     * all grades merged, which is an empty list when none carry lots. Example: grades of 3 and 5
     * units give a main grade of 8. When the utility finds no main grade the method returns null,
     * and the caller falls back to per-grade processing.
     */
    private GradeItemPedido findGradePrincipal(Produto p, List<GradeItemPedido> grades) throws ExceptionService {
        double qtdTotal = 0.0;
        GradeItemPedido result = null;
        for (Object o : grades) {
            GradeItemPedido g = (GradeItemPedido) o;
            if ((g.getGradeCor().getGradePrincipal() != null) && (g.getGradeCor().getGradePrincipal() == 1)) {
                result = g;
            }
            qtdTotal += g.getQuantidade();
        }
        result = GradeItemPedidoUtilities.findGradePrincipal(p);
        if (result != null) {
            result.setQuantidade(qtdTotal); // Atribui a quantidade.
            List<GradeItemPedidoLoteFab> lotes = getLoteFabricacaoItemPedidoGradePrincipal(grades);
            if (lotes != null) {
                result.setLotesFabricacao(lotes);
            }
        }
        return result;
    }

    /**
     * Builds the full note for an order. The header is copied from the order, then come the items
     * with taxes, the titles, the fiscal books, totals, automatic volumes, freight, auxiliary
     * access key, observations and delivery address. The titles depend on item totals, so they
     * follow the items. After the titles, the note and order are evicted from the Hibernate
     * session, and everything after that point is not tracked by it.
     */
    private NotaFiscalPropria criarNotaPropria(Pedido pedido) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionAvaliadorExpressoes, ExceptionParametrizacaoCtbModFiscalNotFound {
        NotaFiscalPropria vo = new NotaFiscalPropria();
        // The SUFRAMA flag comes from the client's complement, and null is stored as 0 so the
        // comparison that follows cannot unbox null.
        vo.setFaturadoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        if (vo.getFaturadoSuframa() == null) {
            vo.setFaturadoSuframa((short) 0);
        }
        // The SUFRAMA registration is copied only when the flag is 1.
        if (vo.getFaturadoSuframa() == 1) {
            vo.setInscricaoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa());
        }
        vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        vo.setEmpresa(pedido.getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setCondicaoPagamento(pedido.getCondicoesPagamento());
        vo.setParcelas(pedido.getCondPagMut());
        vo.setDataEmissaoNota(new Date());
        // Exit date. When SetarDataAtualPedFat is 1 it is today. Otherwise it is the order's
        // planned exit date, unless that date is already before the emission instant, in which
        // case it is today. Example: a planned exit of yesterday gives today, and a planned exit
        // next week stays next week. The planned exit date must not be null.
        if (StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat() != null && StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat() == 1) {
            vo.setDataEntradaSaida(new Date());
        } else {
            if (pedido.getDataPrevisaoSaida().before(vo.getDataEmissaoNota())) {
                vo.setDataEntradaSaida(new Date());
            } else {
                vo.setDataEntradaSaida(pedido.getDataPrevisaoSaida());
            }
        }
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());
        // LimparDataEntradaSaidaFaturamento = 1 overrides the choice above and leaves both the
        // exit date and the exit hour empty.
        if ((StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento().equals((short) 1))) {
            vo.setDataEntradaSaida(null);
            vo.setHoraEntradaSaida(null);
        }
        // The consumer-final indicator falls back to 0 when the order has none.
        if (pedido.getTipoConsumidor() != null) {
            vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        } else {
            vo.setIndicadorConsumidorFinal((short) 0);
        }
        vo.setIndicadorPresencaConsumidor((short) 9);

        // A new note has no transport data yet, so the holder is created and linked back to the
        // note before the freight type and carriers are copied from the order.
        if (vo.getDadosTransNfPropria() == null) {
            vo.setDadosTransNfPropria(new DadosTransNfPropria());
        }
        vo.getDadosTransNfPropria().setNotaFiscalPropria(vo);
        vo.getDadosTransNfPropria().setTipoFrete(pedido.getTipoFrete());
        vo.getDadosTransNfPropria().setTransportador(pedido.getTransportador());
        vo.setTransportadorRedespacho(pedido.getTransportadorRedes());

        vo.setNaturezaOperacao(pedido.getNaturezaOperacao());
        // Series and document model both come from the order's nature of operation.
        vo.setSerie(pedido.getNaturezaOperacao().getSerie());
        vo.setUnidadeFatCliente(pedido.getUnidadeFatCliente());
        vo.setIndicadorEmitente((short) 0); // 0 - Emissão Própria
        // Every note built here gets the document situation looked up by getSituacaoDocumento.
        vo.setSituacaoDocumento(getSituacaoDocumento());
        vo.setModeloDocFiscal(pedido.getNaturezaOperacao().getModeloDocFiscal());
        vo.setItensNotaPropria(new ArrayList<>());

        // The order's reservation transfers are condensed first. The same list is shared by all
        // items, and its quantities are consumed as items draw lots from it, so item order decides
        // which lots each item gets.
        vo.setItensNotaPropria(getItensNotaPropria(pedido, vo, transfToItensReserva(pedido)));
        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        // The access key code depends on the NFe version, so the version is set first.
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
        vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo(pedido.getEmpresa()));

        vo.setNotaEmpenho(pedido.getNotaEmpenho());
        vo.setNrContrato(pedido.getNrContrato());
        setNFE(vo);
        // This marks as exit (1) the NaturezaOperacao object the note received from the order; no
        // copy is made here.
        vo.getNaturezaOperacao().setEntradaSaida((short) 1);

        vo.setMeioPagamento(pedido.getMeioPagamento());

        // Titles depend on item values, so they are built only after the items exist.
        updateTitulos(pedido, vo);

        // evict detaches the note and the order from the Hibernate session, so the changes made
        // from here on are not flushed by that session.
        CoreBdUtil.getInstance().getSession().evict(vo);
        CoreBdUtil.getInstance().getSession().evict(pedido);

        vo.setLocalEmbarque(pedido.getLocalEmbarque());
        vo.setUfEmbarque(pedido.getUfEmbarque());
        vo.setNrPedidoCompra(pedido.getNrPedidoCliente());
        vo.setContribuinteEstado(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
        // Fiscal books are summarized from the finished items, using the note's document model and
        // situation.
        vo.setLivrosFiscais(getLivroFiscaisResumo(vo.getItensNotaPropria(), vo.getLivrosFiscais(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento()));
        setTotalizadores(vo);

        // Automatic volume calculation runs here; criarVolumesExpedicao, called later by the entry
        // point, replaces these volumes in creation modes 0 and 1.
        calcularSetarVolumes(vo);
        // Freight errors are shown and logged but do not stop billing.
        calcularFrete(vo);
        // The auxiliary key is computed from the note after totals, volumes and freight are set.
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));

        //ADD OS OBS NOVOS MODELOS
        addObservacoesNovasModelo(vo, pedido);
        // Fiscal-interest observations are merged the same way as the contributor observations
        // above.
        addObservacoesNovasModeloInfFiscal(vo, pedido);
        // The delivery address is copied only when the order asks for it.
        setEnderecoEntrega(vo, pedido);

        return vo;
    }

    /**
     * Delegates to atualizarValoresTitulos.
     */
    private void updateTitulos(Pedido p, NotaFiscalPropria vo) throws ExceptionGeracaoTitulos, ExceptionService {
        atualizarValoresTitulos(p, vo);
    }

    /**
     * Chooses how the main grade becomes note grade lines. A null main grade is rejected with an
     * error. Products with loteUnico = 1 go to getGradesUnicas, which does not use reservations;
     * all other products go to getGradesLote.
     */
    private List getGradePrincipal(ItemNotaFiscalPropria it, Date dataEntradaSaida, Pedido p, GradeItemPedido prin, List<ProdQtdLoteReserva> itensReserv) throws NotFoundLotesException, ExceptionService {
        if (prin == null) {
            throw new ExceptionService("Erro ao gerar a nota com a grade principal.");
        }

        if (it.getProduto().getLoteUnico() != null && it.getProduto().getLoteUnico() == 1) {
            return getGradesUnicas(it, dataEntradaSaida, p, prin);
        }
        return getGradesLote(it, dataEntradaSaida, prin, itensReserv);
    }

    /**
     * Used when there is no main grade, with one pass per order grade. A grade with linked lots
     * takes exactly those lots; otherwise, if reservations exist, lots are drawn from them;
     * otherwise from open stock balances. The lot helper returns true or throws, so a lot-linked
     * grade never also reads stock balances.
     */
    private List getGrades(List grades, Date dataEntradaSaida, ItemNotaFiscalPropria item, List itensReserva) throws ExceptionService, NotFoundLotesException {
        List itens = new ArrayList<>();

        for (Object o : grades) {
            GradeItemPedido g = (GradeItemPedido) o;

            if (g.getLotesFabricacao() != null && !g.getLotesFabricacao().isEmpty()) {
                boolean ret = valAndAddLotesPreviamenteVincPedExpedicao(item, dataEntradaSaida, g, itens);
                if (ret) {
                    continue;
                }

            } else if (itensReserva != null && itensReserva.size() > 0) {
                valAndAddLotesItensResPreviamente(item, dataEntradaSaida, itensReserva, itens, g);

            } else {
                buscaSaldoDisponivel(item, dataEntradaSaida, g, itens);
            }
        }
        return itens;
    }

    /**
     * The print format comes from the options only when both a certificate configuration and a
     * print type are set; otherwise 1 is used. The emission finality is set to 1 in every case.
     */
    private void setNFE(NotaFiscalPropria n) {
        if (StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado() != null && StaticObjects.getOpcoesFaturamento().getTipoImpressao() != null) {
            n.setFormatoImpressao(StaticObjects.getOpcoesFaturamento().getTipoImpressao());
        } else {
            n.setFormatoImpressao((short) 1); //RETRATO
        }
        n.setFinalidadeEmissao((short) 1); //NFE Normal
    }

    /**
     * Rewrites each contributor observation's text by expanding it against the note; a null
     * observation list would fail the loop.
     */
    private void processarObsContribuinte(NotaFiscalPropria nf) throws ExceptionService {
        for (ObservacaoNotaPropria o : nf.getObservacaoNota()) {
            o.setConteudo(ObsFaturamentoUtilities.buildOBS(o.getConteudo(), nf));
        }
    }

    /**
     * Same expansion, applied to the fiscal-interest observations.
     */
    private void processarObsFisco(NotaFiscalPropria nf) throws ExceptionService {
        for (ObservacaoIntFiscalNotaFiscalPropria o : nf.getObservacaoIntFiscalNotaFiscalPropria()) {
            o.setConteudo(ObsFaturamentoUtilities.buildOBS(o.getConteudo(), nf));
        }
    }

    /**
     * Total SUFRAMA percentage, the sum of the client's COFINS, ICMS, IPI and PIS SUFRAMA
     * percentages. It is 0 when the client is null or SUFRAMA is not enabled with 1. Example: 3 +
     * 7 + 0 + 0.65 gives 10.65.
     */
    private double getSuframaCliente(Cliente vo) {
        double perc = 0;

        if ((vo != null) && (vo.getPessoa().getComplemento().getHabilitarSuframa() != null) && (vo.getPessoa().getComplemento().getHabilitarSuframa() == 1)) {

            perc = vo.getFaturamento().getPercentualCofinsSufr()
                    + vo.getFaturamento().getPercentualIcmsSufr()
                    + vo.getFaturamento().getPercentualIpiSufr()
                    + vo.getFaturamento().getPercentualPisSufr();
        }
        return perc;
    }

    /**
     * Turns every order item into a note item, numbering them 1, 2, 3… in order-item order. Taxes
     * are then calculated over the whole list, and each item gets its system-generated additional
     * text.
     */
    private List getItensNotaPropria(Pedido e, NotaFiscalPropria vo, List<ProdQtdLoteReserva> itensReserv) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound {
        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        double valorCotacaoMoeda = 1;
        // Exchange rate. It is 1 with no currency or a preferential one. Otherwise it is the
        // order's stored rate or, if the order has none, the latest rate for the currency, and the
        // lookup throws when there is none. Every monetary value of the items is multiplied by it.
        if ((e.getMoeda() != null) && (e.getMoeda().getPreferencial() == 0)) {
            if (e.getCotacaoMoeda() != null) {
                valorCotacaoMoeda = e.getCotacaoMoeda().getValor();
                vo.setCotacaoMoeda(e.getCotacaoMoeda());
            } else {
                CotacaoMoeda cotacaoMoeda = findUltimaCotacaoMoeda(e.getMoeda());
                vo.setCotacaoMoeda(cotacaoMoeda);
                valorCotacaoMoeda = cotacaoMoeda.getValor();
            }
        }
        int numItem = 1;

        for (Object o : e.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            double valorDesconto = i.getValorDesconto();
            double valorFrete = i.getValorFrete();
            double valorSeguro = i.getValorSeguro();
            double valorDespAcess = i.getValorDespesaAcessoria();
            double percDesconto = i.getPercDesconto();
            // Recomputed per item but it depends only on the client, so every item gets the same
            // value.
            double percSuframa = getSuframaCliente(vo.getUnidadeFatCliente().getCliente());
            double percDespAcess = i.getPercDespesaAcessoria();
            double percFrete = i.getPercFrete();
            double percSeguro = i.getPercSeguro();
            // The order is passed twice, as p and as pedido, so inside criarItensNotaExpedicao
            // both names refer to the same order.
            ItemNotaFiscalPropria in = criarItensNotaExpedicao(vo, e, i, e.getNaturezaOperacao(), valorDesconto, valorSeguro, valorDespAcess, valorFrete, percDesconto, percSeguro, percDespAcess, percFrete, e, e.getPercDescFinanceiro(), percSuframa, valorCotacaoMoeda, itensReserv);
            in.setNumeroItem(numItem);
            in.setNrItemPedido(i.getNrItemPedido());
            in.setNrPedido(i.getNrPedido());
            itens.add(in);
            numItem++;
        }
        // Taxes are calculated over the whole list at once: first the real fiscal values, then the
        // forecast values. Both use the emitter's UF, the billing unit, the consumer-final
        // indicator, the emission date and the accounting company.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, e.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), e.getUnidadeFatCliente(), vo.getSituacaoDocumento(), e.getEmpresa(), vo.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), vo.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, e.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), e.getUnidadeFatCliente(), vo.getSituacaoDocumento(), e.getEmpresa(), vo.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), vo.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        // Additional item text is requested only after both tax passes have run over the list.
        for (ItemNotaFiscalPropria i : itens) {
            i.setInfAdicionalItemSistema(getInfAdItemSistema(i, e.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), e.getUnidadeFatCliente().getEndereco().getCidade().getUf()));
        }
        return itens;
    }

    /**
     * The main grade is used only when UtilizaGradePrincipal is 1 and the product has one; then
     * all order grades of the item leave stock as that single grade. The emission date, not the
     * exit date, is stamped on the grade lines.
     */
    private List getGradesItemNotaPed(NotaFiscalPropria no, ItemNotaFiscalPropria it, List<GradeItemPedido> grades, Pedido p, List<ProdQtdLoteReserva> itensReserv) throws ExceptionService, NotFoundLotesException {
        List itens = new ArrayList<>();

        //Se Houver uma grade Principal então dar saída na Grade Principal.
        GradeItemPedido containGrPrinc = null;
        if (StaticObjects.getOpcoesFaturamento().getUtilizaGradePrincipal() == 1) {
            containGrPrinc = findGradePrincipal(it.getProduto(), grades);
        }
        if (containGrPrinc != null) {
            itens = getGradePrincipal(it, no.getDataEmissaoNota(), p, containGrPrinc, itensReserv);
        } else {
            itens = getGrades(grades, no.getDataEmissaoNota(), it, itensReserv);
        }
        return itens;
    }

    /**
     * Looks up the document situation with code "00" through the core service.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");

        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
    }

    /**
     * Builds one note item from an order item, which must have a fiscal model. The product,
     * quantity and stock centre are copied, and the tax incidences come from the model. Discount,
     * freight, insurance and accessory expenses are folded into a line value, which is then
     * divided by the quantity. Fiscal and forecast rates and accounts are filled in, and grade
     * lines with default lots are built. The CFOP is picked from the emitter and client UFs.
     * Amounts that are not highlighted are recorded, taxable values are computed, and third-party
     * stock records are attached when the nature is not conventional.
     */
    private ItemNotaFiscalPropria criarItensNotaExpedicao(
            NotaFiscalPropria no, Pedido p,
            ItemPedido itemPedido, NaturezaOperacao natureza, double valorDesc,
            double valorSeg, double valorDesp, double valorFrete,
            double percDesc, double percSeg, double percDesp,
            double percFrete, Pedido pedido, Double percDescFinanc,
            Double percSuframa, Double valorCotacaoMoeda, List<ProdQtdLoteReserva> itensReserv) throws ExceptionService, NotFoundLotesException, ExceptionCFOPNotFound, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound {

        if (itemPedido.getModeloFiscal() == null) {
            throw new ExceptionService("Item do Pedido " + itemPedido.getProduto().toString() + " sem modelo fiscal.");
        }
        ItemNotaFiscalPropria vo = new ItemNotaFiscalPropria();
        vo.setNotaFiscalPropria(no);
        vo.setProduto(itemPedido.getProduto());
        vo.setQuantidadeTotal(itemPedido.getQuantidadeTotal());
        vo.setFatorConversao(itemPedido.getFatorConversao());
        vo.setInfAdicionalItem(itemPedido.getInfoAdicionalItem());
        // Stock centre is chosen by the priority rules in getCentroEstoque.
        vo.setCentroEstoque(getCentroEstoque(itemPedido, no.getNaturezaOperacao()));
        Double itemValorUnitario = itemPedido.getValorUnitario() * valorCotacaoMoeda;
        vo.setClassificacaoVendas(itemPedido.getClassificacaoVendas());
        if (percDescFinanc != null && percDescFinanc > 0) {
            vo.setValorUnitario(itemValorUnitario - (itemValorUnitario * percDescFinanc / 100));
            if (StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() != null && StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() == 1) {
                vo.setValorUnitario(ContatoFormatUtil.arrredondarNumero(vo.getValorUnitario(), 2));
            }
        } else {
            vo.setValorUnitario(itemValorUnitario);
        }
        vo.setIndicadorTotal((short) 1);
        vo.setModeloFiscal(itemPedido.getModeloFiscal());
        vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
        //DADOS ISS DO MODELO FISCAL
        vo.setIssRetido((vo.getModeloFiscal().getIssRetido().equals(Short.valueOf("1"))) ? (short) 1 : (short) 0);
        vo.setIncidenciaIcms(itemPedido.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.setIncidenciaIpi(itemPedido.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());

        // The product's IPI class is the default; the IPI model's class replaces it when set.
        vo.setClasseEnquadramentoIpi(itemPedido.getProduto().getClasseEnqIpi());
        if ((itemPedido.getModeloFiscal() != null) && (itemPedido.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
            vo.setClasseEnquadramentoIpi(itemPedido.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }
        vo.setIncidenciaPisCofins(itemPedido.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        vo.setModalidadeIcms(itemPedido.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        vo.setModalidadeIcmsSt(itemPedido.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setUnidadeMedida(itemPedido.getUnidadeMedida());
        // With a SUFRAMA percentage the discount type is set to 0 before the discount step, which
        // may set it again.
        if (percSuframa > 0) {
            vo.setTipoDesconto((short) 0);
        }

        //VALOR DE DESCONTOS
        setValorDescontoAndValorUnitarioItem(p, vo, itemPedido, percDesc, valorDesc, percSuframa, valorCotacaoMoeda); //PRODUTOS TEM QUE IR A NOTA SEM DESCONTOS
        //FRETE
        setValorFreteAndValorUnitarioItem(p, vo, itemPedido, percFrete, valorFrete, valorCotacaoMoeda);
        //SEGURO
        setValorSeguroAndValorUnitarioItem(p, vo, itemPedido, percSeg, valorSeg, valorCotacaoMoeda);
        //DESPESAS ACESSORIA
        setValorDespAcessoriaAndValorUnitarioItem(p, vo, itemPedido, percDesp, valorDesp, valorCotacaoMoeda);
        // The four steps above leave a line total in valorUnitario, and dividing by the order
        // quantity turns it back into a unit price. Example: 4 units of 25, with a discount of 10
        // and freight of 5 that are not highlighted, give 100 − 10 + 5 = 95, which is 23.75 per
        // unit.
        vo.setValorUnitario(vo.getValorUnitario() / itemPedido.getQuantidadeTotal());
        vo.setGradesNotaFiscalPropria(new ArrayList<>());
        // Fiscais
        ItemNotaLivroFiscal i = new ItemNotaLivroFiscal();
        // IPI and ICMS rates come from the note utility, and the ICMS rate depends on client,
        // product, ICMS model and logged company; PIS and COFINS rates are copied from the
        // product.
        i.setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(itemPedido.getModeloFiscal().getModeloFiscalIpi(), itemPedido.getProduto()));
        i.setAliquotaIcms(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaICMS(pedido.getUnidadeFatCliente().getCliente(), itemPedido.getProduto(), itemPedido.getModeloFiscal().getModeloFiscalIcms(), StaticObjects.getLogedEmpresa()));
        i.setAliquotaCofins(itemPedido.getProduto().getAliquotaCofins());
        i.setAliquotaPis(itemPedido.getProduto().getAliquotaPis());

        //PREVISAO
        if ((itemPedido.getModeloFiscal() != null) && (itemPedido.getModeloFiscal().getModeloFiscalIpiPrev() != null)) {
            vo.getItemFiscalPrev().setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(itemPedido.getModeloFiscal().getModeloFiscalIpiPrev(), itemPedido.getProduto()));
            vo.getItemFiscalPrev().setIncidenciaIpi(itemPedido.getModeloFiscal().getModeloFiscalIpiPrev().getIncidenciaIpi());
        }
        if ((itemPedido.getModeloFiscal() != null) && (itemPedido.getModeloFiscal().getModeloFiscalIcmsPrev() != null)) {
            vo.getItemFiscalPrev().setAliquotaIcms(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaICMS(pedido.getUnidadeFatCliente().getCliente(), itemPedido.getProduto(), itemPedido.getModeloFiscal().getModeloFiscalIcmsPrev(), StaticObjects.getLogedEmpresa()));
            vo.getItemFiscalPrev().setIncidenciaIcms(itemPedido.getModeloFiscal().getModeloFiscalIcmsPrev().getIncidenciaIcms());
            vo.getItemFiscalPrev().setModalidadeIcms(itemPedido.getModeloFiscal().getModeloFiscalIcmsPrev().getModalidadeIcms());
            vo.getItemFiscalPrev().setModalidadeIcmsSt(itemPedido.getModeloFiscal().getModeloFiscalIcmsPrev().getModalidadeIcmsSt());
        }
        if ((itemPedido.getModeloFiscal() != null) && (itemPedido.getModeloFiscal().getModeloFiscalPisCofinsPrev() != null)) {
            vo.getItemFiscalPrev().setAliquotaCofins(itemPedido.getProduto().getAliquotaCofins());
            vo.getItemFiscalPrev().setAliquotaPis(itemPedido.getProduto().getAliquotaPis());
            vo.getItemFiscalPrev().setIncidenciaPisCofins(itemPedido.getModeloFiscal().getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins());
        }

        i.setAliquotaContSoc(itemPedido.getProduto().getAliquotaContSoc());
        i.setAliquotaFunrural(itemPedido.getProduto().getAliquotaFunrural());
        i.setAliquotaInss(itemPedido.getProduto().getAliquotaInss());
        i.setAliquotaIrrf(itemPedido.getProduto().getAliquotaIrrf());
        i.setAliquotaIss(itemPedido.getProduto().getAliquotaIss());
        i.setAliquotaLei10833(itemPedido.getProduto().getAliquotaLei10833());
        i.setAliquotaOutros(itemPedido.getProduto().getAliquotaOutros());
        i.setAliquotaSestSenat(itemPedido.getProduto().getPercSestSenat());
        i.setPercRedBcInss(itemPedido.getProduto().getPercRedBCINSS());
        i.setPercRedSestSenat(itemPedido.getProduto().getPercRedSestSenat());
        i.setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        // The estimated tax rate is looked up with the UF of the note's company.
        i.setAliqImpostosEstimada(getAliquotaImpEstimada(vo.getProduto(), vo.getIncidenciaIcms(), no.getEmpresa()));

        // The model's ICMS base reduction wins when it is positive; otherwise the product's
        // reduction is used.
        if (itemPedido.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0) {
            i.setPercReducaoBCIcms(itemPedido.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.setPercReducaoBCIcms(itemPedido.getProduto().getReducaoBaseCalcIcms());
        }
        // Credit, debit and managerial accounts must be resolved before the grades, since
        // setDadosContabeis reads the note's client, nature and company.
        setDadosContabeis(vo, no);

        vo.setItemNotaLivroFiscal(i);
        i.setItemNotaFiscalPropria(vo);
        // Grade lines are built only after the centre and fiscal model are on the item, because
        // the stock search reads both.
        vo.setGradesNotaFiscalPropria(getGradesItemNotaPed(no, vo, itemPedido.getGradeItemPedido(), p, itensReserv));
        // Lote Fabricação Default
        setDefaultLoteFab(vo.getGradesNotaFiscalPropria(), no.getDataEmissaoNota(), no.getEmpresa(), vo.getCentroEstoque());
        // Selecionar CFOP.
        vo.getItemNotaLivroFiscal().setCfop(
                CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        p.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), itemPedido.getModeloFiscal()));
        // Inf Consumo Combustivel.
        vo.getItemNotaLivroFiscal().setUfConsumoComb(
                CoreUtilityFactory.getUtilityNotaFiscalPropria().getUfConsumoComb(vo.getItemNotaLivroFiscal().getCfop(),
                        p.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf()));
        // Commission comes from the order item and the representative from the order.
        vo.setPercComissao(itemPedido.getPercComissao());
        vo.setRepresentante(p.getRepresentante());

        // Amounts with a highlight flag of 0 were folded into the unit price above, and the
        // original order-item amount is kept separately on the item.
        if (p.getDestacarDesconto() == 0) {
            vo.setVrDescontoNaoDest(itemPedido.getValorDesconto());
        }
        if (p.getDestacarSeguro() == 0) {
            vo.setVrSeguroNaoDest(itemPedido.getValorSeguro());
        }
        if (p.getDestacarFrete() == 0) {
            vo.setVrFreteNaoDest(itemPedido.getValorFrete());
        }
        if (p.getDestacarDespAcessoria() == 0) {
            vo.setVrDespAcessoriaNaoDest(itemPedido.getValorDespesaAcessoria());
        }
        // Taxable unit, quantity and value are set only when the item's unit differs from the
        // product's.
        setUnidadeQtdeValorTributavel(vo);

        //SETA OS ESTOQUE DE TERCEIROS
        if (natureza.getTipoEstoque().shortValue() != 0) {
            for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
                EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
                estoqueTerceiros.setPessoaParceiro(p.getUnidadeFatCliente().getCliente().getPessoa());
                estoqueTerceiros.setNaturezaOperacao(natureza);
                estoqueTerceiros.setData(no.getDataEmissaoNota());
                estoqueTerceiros.setEmpresa(p.getEmpresa());
                estoqueTerceiros.setGradeItemNotaPropria(g);
                g.setEstoqueTerceiros(estoqueTerceiros);
            }
        }
        return vo;
    }

    /**
     * Fills a lot only on grade lines that still have none. Products whose loteUnico is set and
     * not 1 get the best lot from the own-stock balance DAO for the date, company and the centre's
     * own/third-party type. Products with loteUnico null or 1 get the product's single lot. The
     * centre must not be null.
     */
    private void setDefaultLoteFab(List list, Date data, Empresa empresa, CentroEstoque centro) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != 1)) {
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), data, empresa, centro.getTipoEstProprioTerceiros()));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

    /**
     * Only CalculoFreteException is handled. It is logged and shown in an error dialog, and the
     * note continues without a freight result.
     */
    private void calcularFrete(NotaFiscalPropria nf) {
        try {
            new CalculoFreteUtilities().calcularFrete(nf);
        } catch (CalculoFreteException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Totals are calculated by the note utility over the items and values already on the note.
     */
    private void setTotalizadores(NotaFiscalPropria n) {
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(n);
    }

    /**
     * Replaces the note's volumes using three option groups read in turn: how volumes are created,
     * how their quantity is set and how their weight is set. A missing or negative value in any
     * group throws the same configuration message. A creation mode above 1 returns at once and
     * keeps whatever volumes the note already has.
     */
    private void criarVolumesExpedicao(NotaFiscalPropria nota, Expedicao expedicao) throws ExceptionService {
        if ((StaticObjects.getOpcoesFaturamento().getTipoEmbalagemVolNFe() != null) && (StaticObjects.getOpcoesFaturamento().getTipoEmbalagemVolNFe() >= 0)) {
            // Creation mode 0 makes a single volume and requires a configured packaging.
            if (StaticObjects.getOpcoesFaturamento().getTipoEmbalagemVolNFe() == 0) {
                if (StaticObjects.getOpcoesFaturamento().getEmbalagem() == null) {
                    throw new ExceptionService("Configure em op\u00e7\u00f5es de faturamento como ser\u00e1 criado os volumes da NFe ao faturar o pedido.");
                }
                criarVolumeUnico(nota, expedicao);
            } else if (StaticObjects.getOpcoesFaturamento().getTipoEmbalagemVolNFe() == 1) {
                // Creation mode 1 builds one volume per distinct packaging on the expedição and
                // fails when the expedição has none.
                criarVariosVolumes(nota, expedicao);
                if (nota.getVolumes().size() == 0) {
                    throw new ExceptionService("Foi escolhido criar volumes pela Expedi\u00e7\u00e3o, porem n\u00e3o foi informado nenhuma embalangem na expedi\u00e7\u00e3o.");
                }
            } else {
                return;
            }
            if ((StaticObjects.getOpcoesFaturamento().getTipoQtdVolExpedicaoVolNFe() != null) && (StaticObjects.getOpcoesFaturamento().getTipoQtdVolExpedicaoVolNFe() >= 0)) {
                if (StaticObjects.getOpcoesFaturamento().getTipoQtdVolExpedicaoVolNFe() == 0) {
                    // Quantity mode 0 sets each volume to 1.
                    nota.getVolumes().forEach(i -> {
                        i.setQuantidade(1);
                    });
                } else {
                    // Quantity mode 1 keeps the quantities set at creation: the packaging count
                    // for the single volume, or the per-packaging counts.
                    if (StaticObjects.getOpcoesFaturamento().getTipoQtdVolExpedicaoVolNFe() == 1) {
                        // Quantidade já definida na criação dos volumes.

                    } else if (StaticObjects.getOpcoesFaturamento().getTipoQtdVolExpedicaoVolNFe() == 2) {
                        // Quantity mode 2 totals the order items' quantities, splits them evenly
                        // and gives the remainder to the last volume. The int += double truncates
                        // each partial sum. Example: 10 units over 3 volumes gives 3, 3 and 4.
                        int nrVolumesTotal = 0;
                        for (ItemPedido itemPedido : expedicao.getPedido().getItemPedido()) {
                            nrVolumesTotal += itemPedido.getQuantidadeTotal();
                        }
                        // The divisor is never zero: creation mode 0 made one volume and mode 1
                        // threw when none existed.
                        int nrVolumesAux = nrVolumesTotal / nota.getVolumes().size();
                        int total = 0;
                        VolumeNFe last = null;
                        for (VolumeNFe volume : nota.getVolumes()) {
                            volume.setQuantidade(nrVolumesAux);
                            total += nrVolumesAux;
                            last = volume;
                        }

                        if (last != null) {
                            last.setQuantidade(last.getQuantidade() + (nrVolumesTotal - total));
                        }

                    } else if (StaticObjects.getOpcoesFaturamento().getTipoQtdVolExpedicaoVolNFe() == 3) {
                        //USA A QUANTIDADE DO PRODUTO
                        int nrVolumesTotal = 0;
                        // Quantity mode 3 counts, for each item, ceil(quantity / product quantity
                        // per volume), and a product without a positive quantity per volume stops
                        // billing. Example: 25 units at 12 per volume count 3 volumes; the total
                        // is then spread as in mode 2.
                        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
                            if (item.getProduto().getQtdVolume() <= 0) {
                                throw new ExceptionService("Quantidade por volume n\u00e3o informada para o produto " + item.getProduto());
                            }
                            nrVolumesTotal += Math.ceil((item.getQuantidadeTotal() / item.getProduto().getQtdVolume()));
                        }
                        int nrVolumesAux = nrVolumesTotal / nota.getVolumes().size();
                        int total = 0;
                        VolumeNFe last = null;
                        for (VolumeNFe volume : nota.getVolumes()) {
                            volume.setQuantidade(nrVolumesAux);
                            total += nrVolumesAux;
                            last = volume;
                        }

                        if (last != null) {
                            last.setQuantidade(last.getQuantidade() + (nrVolumesTotal - total));
                        }
                    }
                }
            } else {
                throw new ExceptionService("Configure em op\u00e7\u00f5es de faturamento como ser\u00e1 criado os volumes da NFe ao faturar o pedido.");
            }

            if ((StaticObjects.getOpcoesFaturamento().getTipoPesoExpedicaoVolNFe() != null) && (StaticObjects.getOpcoesFaturamento().getTipoPesoExpedicaoVolNFe() >= 0)) {
                // Weight mode 0 leaves the weights set at creation.
                if (StaticObjects.getOpcoesFaturamento().getTipoPesoExpedicaoVolNFe() == 0) {
                    //AINDA NÃO IMPLEMENTADO
                } else {
                    if (StaticObjects.getOpcoesFaturamento().getTipoPesoExpedicaoVolNFe() == 1) {
                        // Weight mode 1 recomputes weights from the items. Gross weight is unit
                        // weight plus packaging weight, net weight is unit weight, and both are
                        // multiplied by quantity. Each volume gets an even share rounded to 2
                        // decimals, and the last volume absorbs the rounding gap. Example: net 10
                        // over 3 volumes gives 3.33, 3.33 and 3.34.
                        double pesoBrutoTotal = 0, pesoLiquidoTotal = 0;
                        double pesoBrutoTotalDist = 0, pesoLiquidoTotalDist = 0;

                        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
                            pesoBrutoTotal += item.getQuantidadeTotal() * (item.getProduto().getPesoUnitario() + item.getProduto().getPesoEmbalagem());
                            pesoLiquidoTotal += item.getQuantidadeTotal() * item.getProduto().getPesoUnitario();
                        }
                        int nrVolumes = nota.getVolumes().size();
                        VolumeNFe last = null;
                        for (VolumeNFe volume : nota.getVolumes()) {
                            volume.setPesoLiquido(ContatoFormatUtil.arrredondarNumero(pesoLiquidoTotal / nrVolumes, 2));
                            volume.setPesoBruto(ContatoFormatUtil.arrredondarNumero(pesoBrutoTotal / nrVolumes, 2));

                            pesoBrutoTotalDist += volume.getPesoBruto();
                            pesoLiquidoTotalDist += volume.getPesoLiquido();
                            last = volume;
                        }

                        if (last != null) {
                            last.setPesoBruto(last.getPesoBruto() + (pesoBrutoTotal - pesoBrutoTotalDist));
                            last.setPesoLiquido(last.getPesoLiquido() + (pesoLiquidoTotal - pesoLiquidoTotalDist));
                        }

                        // Each volume's gross weight then gains its own packaging's weight times
                        // its quantity, so every volume needs an embalagem here.
                        for (VolumeNFe volume : nota.getVolumes()) {
                            volume.setPesoBruto(volume.getPesoBruto() + (volume.getEmbalagem().getPeso() * volume.getQuantidade()));
                        }
                    }
                }
            } else {
                throw new ExceptionService("Configure em op\u00e7\u00f5es de faturamento como ser\u00e1 criado os volumes da NFe ao faturar o pedido.");
            }
        } else {
            throw new ExceptionService("Configure em op\u00e7\u00f5es de faturamento como ser\u00e1 criado os volumes da NFe ao faturar o pedido.");
        }

    }

    /**
     * Single volume with the configured packaging, numbered 1. Its quantity is the number of
     * packaging entries on the expedição, which is 0 on the order-only path. Net weight sums unit
     * weight × quantity over the items, gross weight adds each product's packaging weight per
     * unit, and the configured packaging's own weight is added once.
     */
    private void criarVolumeUnico(NotaFiscalPropria nota, Expedicao expedicao) {
        VolumeNFe v = new VolumeNFe();
        v.setEmbalagem(StaticObjects.getOpcoesFaturamento().getEmbalagem());
        v.setNumeroVolume(1L);
        v.setPesoBruto(0.0);
        v.setPesoLiquido(0.0);
        v.setQuantidade(expedicao.getEmbalagemExpedicao().size());
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            v.setPesoLiquido(v.getPesoLiquido() + (item.getProduto().getPesoUnitario() * item.getQuantidadeTotal()));
            v.setPesoBruto(v.getPesoBruto() + ((item.getProduto().getPesoUnitario() + item.getProduto().getPesoEmbalagem()) * item.getQuantidadeTotal()));
        }
        v.setPesoBruto(v.getPesoBruto() + (v.getEmbalagem().getPeso()));

        v.setNotaFiscalPropria(nota);
        List l = new ArrayList<>();
        l.add(v);
        nota.setVolumes(l);
    }

    /**
     * Groups the expedição's packaging entries by embalagem into volumes. Each entry adds 1 to the
     * quantity, its net weight to the net weight, and its gross weight plus the embalagem's own
     * weight to the gross weight. Numbers follow first appearance. Example: entries A, B, A give
     * volume 1 for A with quantity 2 and volume 2 for B with quantity 1. The output list follows
     * the HashMap key order, which need not match the numbers.
     */
    private void criarVariosVolumes(NotaFiscalPropria nota, Expedicao expedicao) {
        HashMap h = new HashMap<>();
        long i = 1;

        for (Object o : expedicao.getEmbalagemExpedicao()) {
            EmbalagemExpedicao vo = (EmbalagemExpedicao) o;
            VolumeNFe v = (VolumeNFe) h.get(vo.getEmbalagem());
            if (v == null) {
                v = new VolumeNFe();
                v.setEmbalagem(vo.getEmbalagem());
                v.setNumeroVolume(i);
                v.setPesoBruto(0.0);
                v.setPesoLiquido(0.0);
                v.setQuantidade(0);
                v.setNumeroVolume(i);
                v.setNotaFiscalPropria(nota);
                h.put(vo.getEmbalagem(), v);
                i++;
            }

            v.setPesoBruto(v.getPesoBruto() + vo.getPesoBruto() + vo.getEmbalagem().getPeso());
            v.setPesoLiquido(v.getPesoLiquido() + vo.getPesoLiquido());
            v.setQuantidade(v.getQuantidade() + 1);
        }
        List volumes = new ArrayList<>();
        Set s = h.keySet();
        for (Object o : s) {
            volumes.add(h.get(o));
        }
        nota.setVolumes(volumes);
    }

    /**
     * Builds the note's payment infos and titles from the order's titles, adjusted to the note's
     * values. If a realized order title (provisao 1) is found, no titles are built, every item is
     * marked not to generate financials and a default payment info is set. Otherwise the order's
     * titles may first be regenerated, then each order title is copied into a note title with a
     * shifted due date and an adjusted value.
     */
    private void atualizarValoresTitulos(Pedido p, NotaFiscalPropria vo) throws ExceptionGeracaoTitulos, ExceptionService {
        List titulosPedido = getTitulosPedido(p);
        //SE TEM ANTECIPACAO NAO RECALCULA
        boolean existeTitAnt = false;
        Boolean tituloRealizado = false;
        // The scan stops at the first title that is either realized or advanced, so whichever
        // comes first in the list decides the outcome.
        for (Object o : titulosPedido) {
            Titulo t = (Titulo) o;
            if (t.getProvisao().equals((short) 1)) {
                tituloRealizado = true;
                break;
            } else if ((t.getAntecipado() != null) && (t.getAntecipado() == 1)) {
                existeTitAnt = true;
                break;
            }
        }

        //SE EXISTIR TITULOS REALIZADOS, NÃO GERA MAIS
        if (!tituloRealizado) {
            // Order titles are regenerated when there are none or RecalcularTitPedFat is 1. If an
            // advanced title was found, the user is told instead and the existing titles stay.
            if (titulosPedido.isEmpty() || ((StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat() != null) && (StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat() == 1))) {
                //SE NAO EXISTE RECALCULA
                if (!existeTitAnt) {
                    criarTitulos(p, StaticObjects.getOpcaoFinanceira());
                } else {
                    DialogsHelper.showInfo("Não foi possível recalcular os títulos, pois existiam títulos antecipados");
                }
            }
            List aux = new ArrayList<>();
            // Base date for shifting due dates: the planned exit date, or the order's emission
            // date when tipoDataTitulo is 0.
            Date dataBase = p.getDataPrevisaoSaida();
            if ((p.getTipoDataTitulo() != null) && (p.getTipoDataTitulo() == 0)) {
                dataBase = p.getDataEmissao();
            }
            HashMap h = getValorTotalNF(vo.getItensNotaPropria());

            HashMap hPed = getValorTotalItemPedido(p.getItemPedido(), p.getPercDescFinanceiro());

            Double valorTotal = (Double) h.get("valorTotal");
            Double valorDesconto = (Double) h.get("valorDesconto");
            Double valorTotalPed = (Double) hPed.get("valorTotal");
            Double valorICMSST = (Double) h.get("valorICMSST");
            Double valorICMSDispensado = (Double) h.get("valorICMSDispensado");

            // ICMS ST is removed from the total here and later added in full to the first title
            // created.
            valorTotal = valorTotal - valorICMSST;

            // At least 1, so the per-title divisions below never divide by zero.
            int sizeTit = titulosPedido.size();
            if (sizeTit == 0) {
                sizeTit = 1;
            }
            // Per-title adjustment. The order total is subtracted from the note total, which is
            // taken without ST but with discount and waived ICMS added back. That difference is
            // split per title and rounded, and then the per-title share of discount plus waived
            // ICMS is subtracted. Example: a note of 1000 with no discount or waived ICMS, an
            // order of 990 and two titles give 10 / 2 = 5 added to each title.
            Double pRound = valorTotal + valorDesconto + valorICMSDispensado;
            pRound = pRound - valorTotalPed;
            Double valorAux = ContatoFormatUtil.arrredondarNumero(pRound, 2);
            Double valorParc = ContatoFormatUtil.arrredondarNumero(valorAux / sizeTit, 2);

            pRound = ((valorICMSDispensado + valorDesconto) / sizeTit);
            valorParc = valorParc - ContatoFormatUtil.arrredondarNumero(pRound, 2);

            // Due dates move forward by the days between the base date and the emission date, and
            // never backward. Example: a base date on the 1st and emission on the 6th move every
            // due date 5 days.
            int difDias = DateUtil.diferenceDayBetweenDates(dataBase, vo.getDataEmissaoNota());
            if (difDias < 0) {
                difDias = 0;
            }
            double vlrChegada = 0;
            boolean show = false;
            List<InfPagamentoNfPropria> pagamentos = new ArrayList<>();
            // Each order payment info becomes a note payment info with the same payment type,
            // authorization, integration and card data.
            for (InfPagamentoPedido infPagPed : p.getInfPagamentoPedido()) {
                InfPagamentoNfPropria infPagNF = new InfPagamentoNfPropria();
                infPagNF.setMeioPagamento(infPagPed.getMeioPagamento());
                infPagNF.setTipoPagamentoNFe(infPagPed.getTipoPagamentoNFe());
                infPagNF.setNrAutorizacao(infPagPed.getNrAutorizacao());
                infPagNF.setTipoIntegracao(infPagPed.getTipoIntegracao());
                infPagNF.setCredenciadoraCreditoDebito(infPagPed.getCredenciadoraCreditoDebito());
                infPagNF.setBandeiraCartaoNFe(infPagPed.getBandeiraCartaoNFe());
                infPagNF.setNotaFiscalPropria(vo);
                // A missing payment method falls back to the payment condition's method, then the
                // financial options' method, then the order's method. The NFe payment type then
                // follows the chosen method.
                if (infPagNF.getMeioPagamento() == null) {
                    if ((p.getCondicoesPagamento() != null) && (p.getCondicoesPagamento().getMeioPagamento() != null)) {
                        infPagNF.setMeioPagamento(p.getCondicoesPagamento().getMeioPagamento());
                    } else if (StaticObjects.getOpcaoFinanceira().getMeioPagamento() != null) {
                        infPagNF.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
                    } else {
                        infPagNF.setMeioPagamento(p.getMeioPagamento());
                    }
                    if (infPagNF.getMeioPagamento() != null) {
                        infPagNF.setTipoPagamentoNFe(infPagNF.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                for (int i = 0; i < infPagPed.getTitulos().size(); i++) {
                    Titulo tPed = (Titulo) infPagPed.getTitulos().get(i);
                    Titulo n = new Titulo();
                    Pessoa pessoa = tPed.getPessoa();
                    PlanoConta pc = tPed.getPlanoConta();

                    // When the order payment's method has alterarPessoaTitulo = 1, the title goes
                    // to the method's person and account instead of those of the order title.
                    if ((infPagPed.getMeioPagamento() != null)
                            && (infPagPed.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1))) {
                        pessoa = infPagPed.getMeioPagamento().getPessoa();
                        pc = infPagPed.getMeioPagamento().getPlanoConta();
                    }

                    n.setCarteiraCobranca(tPed.getCarteiraCobranca());
                    n.setCartCobrancaDestino(getCarteiraCobranca(vo.getUnidadeFatCliente().getCliente().getPessoa(), vo.getCondicaoPagamento()));
                    n.setDataCadastro(vo.getDataCadastro());
                    n.setDataEmissao(vo.getDataEmissaoNota());
                    n.setDataCompetencia(vo.getDataEntradaSaida());
                    n.setDataVencimento(DateUtil.nextDays(tPed.getDataVencimento(), difDias));
                    n.setDataVencimentoBase(n.getDataVencimento());
                    n.setEmpresa(vo.getEmpresa());
                    n.setLancCtbGerencial(new ArrayList<>());
                    n.setNaoCompoeFluxo((short) 0);
                    n.setNumParcTituloEstnota(tPed.getNumParcTituloEstnota());

                    // The parcel count and the "NFP: (k/n)" observation both use the size of the
                    // order title list read at the start.
                    n.setNumeroParcelas(Integer.valueOf(titulosPedido.size() + "").shortValue());
                    n.setNumeroBanco(tPed.getNumeroBanco());
                    n.setPessoa(pessoa);
                    n.setPlanoConta(pc);
                    n.setCartCobrancaDestino(tPed.getPessoa().getCarteiraCobranca());
                    n.setObservacao("NFP:  (" + n.getNumParcTituloEstnota() + "/" + titulosPedido.size() + ")" + pessoa.toString());
                    n.setPagRec(tPed.getPagRec());
                    n.setPercJurosMes(tPed.getPercJurosMes());
                    n.setPercMulta(tPed.getPercMulta());
                    n.setProvisao((short) 1);
                    // Value is the order title value plus the per-title adjustment, and the first
                    // title created also carries the full ICMS ST. vlrChegada sums the rounded
                    // values for the final correction.
                    n.setValor(tPed.getValor() + valorParc);
                    n.setTipoDoc(tPed.getTipoDoc());
                    n.setTipoPessoa(tPed.getTipoPessoa());
                    n.setValor(tPed.getValor() + valorParc);
                    if (!show) {
                        n.setValor(n.getValor() + valorICMSST);
                        show = true;
                    }
                    vlrChegada += ContatoFormatUtil.arrredondarNumero(n.getValor(), 2);
                    n.setVrDescontoCondicional(tPed.getVrDescontoCondicional());
                    n.setVrJurosDia(tPed.getVrJurosDia());
                    n.setAntecipado((short) 0);
                    n.setInfPagamentoNfPropria(infPagNF);
                    infPagNF.getTitulos().add(n);
                    aux.add(n);
                }
                pagamentos.add(infPagNF);
            }
            vo.setInfPagamentoNfPropria(pagamentos);
            if (!show && (valorICMSST > 0) && !aux.isEmpty()) {
                Titulo t = (Titulo) aux.get(0);
                Titulo textra = getTituloExtra(t, aux.size(), valorICMSST, vo);
                vlrChegada += (textra.getValor());
                aux.add(textra);
            }

            // Ajusta a diferença de arredondamento no último título.
            double a = valorTotal + valorICMSST - vlrChegada;
            // Example: an expected 100.00 paid as three titles of 33.33 leaves 0.01, which is
            // added to the last title.
            if (!aux.isEmpty()) {
                Titulo t = (Titulo) aux.get(aux.size() - 1);
                t.setValor(t.getValor() + a);
            }
            // The commission base is updated from the note before interest is calculated.
            CoreUtilityFactory.getUtilityTitulos().atualizaBCComissaoRepresentante(aux, vo);

            List<Titulo> dados = new ArrayList<>();

            for (Object o : aux) {
                Titulo t = (Titulo) o;
                // Daily interest is value × monthly % / 100 / 30. Example: 1000 at 3% a month
                // gives 1.00 per day; titles without a positive rate get 0.
                if ((t.getPercJurosMes() != null) && (t.getPercJurosMes() > 0)) {
                    t.setVrJurosDia((t.getValor() * ((double) t.getPercJurosMes() / 100)) / 30);
                } else {
                    t.setVrJurosDia(0D);
                }
                // Only titles with a positive value feed the managerial launches, but all titles
                // stay in the payment infos.
                if (t.getValor() > 0) {
                    dados.add(t);
                }
            }
            // Payment info values are summed from their titles before the managerial launches and
            // the payment-method transfer run.
            setInfPagamentoNFPropria(vo);
            CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialNotaPropria(vo.getItensNotaPropria(), dados, StaticObjects.getLogedEmpresa(), StaticObjects.getEmpresaFinanceiro().getPlanoGerencialDescontoNaoDest(), StaticObjects.getEmpresaFinanceiro().getPlanoGerencialFreteNaoDest(), StaticObjects.getEmpresaFinanceiro().getPlanoGerencialSeguroNaoDest(), StaticObjects.getEmpresaFinanceiro().getPlanoGerencialDespAcessNaoDest(), StaticObjects.getEmpresaFinanceiro().getCentroCustoLiquidacao());
            //DESTINOS DOS TITULOS
            atualizarTitulosPorMeioPagamento(vo, p);
        } else {
            // Realized titles already exist, so no item generates financials and only the default
            // payment info is built.
            for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
                i.setGerarFinanceiro((short) 0);
            }
            setInfPagamentoNFPropria(vo);
        }
    }

    private Titulo getTituloExtra(Titulo t, Integer ultParcela, Double valor, NotaFiscalPropria nota) {
        Titulo vo = new Titulo();

        vo.setAntecipado((short) 0);
        vo.setCarteiraCobranca(t.getCarteiraCobranca());
        vo.setCartCobrancaDestino(getCarteiraCobranca(nota.getUnidadeFatCliente().getCliente().getPessoa(), nota.getCondicaoPagamento()));
        vo.setCodigoAuxiliar(t.getCodigoAuxiliar());
        vo.setDataCadastro(new Date());
        vo.setDataCompetencia(t.getDataCompetencia());
        vo.setDataEmissao(t.getDataEmissao());
        vo.setDataLimiteDesconto(t.getDataLimiteDesconto());
        vo.setDataVencimento(t.getDataVencimento());
        vo.setDataVencimentoBase(t.getDataVencimentoBase());
        vo.setEmpresa(t.getEmpresa());
        vo.setFaturaCte(t.getFaturaCte());
        vo.setMovimentoTitulos(t.getMovimentoTitulos());
        vo.setNaoCompoeFluxo(t.getNaoCompoeFluxo());
        ultParcela++;
        Short s = new Short(ultParcela.toString());
        vo.setNumParcTituloEstnota(s);
        vo.setPessoa(t.getPessoa());
        vo.setCartCobrancaDestino(t.getPessoa().getCarteiraCobranca());
        vo.setNumeroBanco(t.getNumeroBanco());
        vo.setObservacao("NFP:  (" + vo.getNumParcTituloEstnota() + "/" + (ultParcela) + ")" + t.getPessoa().toString());
        vo.setPagRec(t.getPagRec());
        vo.setPercDescontoMes(t.getPercDescontoMes());
        vo.setPercJurosMes(t.getPercJurosMes());
        vo.setPercMulta(t.getPercMulta());
        vo.setPlanoConta(t.getPlanoConta());
        vo.setProvisao(t.getProvisao());
        vo.setRepresentantes(t.getRepresentantes());
        vo.setTipoDoc(t.getTipoDoc());
        vo.setTipoPessoa(t.getTipoPessoa());
        vo.setValor(valor);

        return vo;
    }

    /**
     * For single-lot products. Each lot linked to the main grade gives one line with that lot's
     * quantity. With no linked lots, one line gets the whole main-grade quantity and the product's
     * single lot. No total check against the grade quantity is made here.
     */
    private List getGradesUnicas(ItemNotaFiscalPropria it, Date dataEntradaSaida, Pedido p, GradeItemPedido prin) throws ExceptionService {
        List itens = new ArrayList<>();
        if ((prin.getLotesFabricacao() != null) && !prin.getLotesFabricacao().isEmpty()) {
            for (GradeItemPedidoLoteFab gg : prin.getLotesFabricacao()) {
                GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria(prin.getGradeCor());
                gi.setItemNotaFiscalPropria(it);
                gi.setMovimentacaoFisica(it.getModeloFiscal().getMovimentacaoFisica());
                gi.setDataEntradaSaida(dataEntradaSaida);
                gi.setQuantidade(gg.getQuantidade());
                gi.setLoteFabricacao(gg.getLoteFabricacao());
                itens.add(gi);
            }
        } else {
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria(prin.getGradeCor());
            gi.setItemNotaFiscalPropria(it);
            gi.setMovimentacaoFisica(it.getModeloFiscal().getMovimentacaoFisica());
            gi.setDataEntradaSaida(dataEntradaSaida);
            gi.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(it.getProduto()));
            gi.setQuantidade(prin.getQuantidade());
            itens.add(gi);
        }
        return itens;
    }

    /**
     * For a main grade of a product without a single lot, linked lots are tried first, then
     * reservation lots, then open stock. Both helpers return true or throw, so the stock search at
     * the end runs only when there are neither linked lots nor reservations.
     */
    private List getGradesLote(ItemNotaFiscalPropria it, Date dataEntradaSaida, GradeItemPedido prin, List<ProdQtdLoteReserva> itensReserva) throws ExceptionService, NotFoundLotesException {
        List itens = new ArrayList<>();

        if ((prin.getLotesFabricacao() != null) && !prin.getLotesFabricacao().isEmpty()) {
            boolean ret = valAndAddLotesPreviamenteVincPedExpedicao(it, dataEntradaSaida, prin, itens);
            if (ret) {
                return itens;
            }
        } else if (itensReserva != null && itensReserva.size() > 0) {
            boolean ret = valAndAddLotesItensResPreviamente(it, dataEntradaSaida, itensReserva, itens, prin);
            if (ret) {
                return itens;
            }
        }
        //EXPEDICAO SEM LOTES.
        buscaSaldoDisponivel(it, dataEntradaSaida, prin, itens);

        return itens;
    }

    /**
     * Asks the stock-centre service for the centre where the product is located in the given
     * company; the result may be null.
     */
    private CentroEstoque getCentroEstoquePorLocalizacaoProdutos(Produto produto, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("empresa", empresa);
        return (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(r, "findCentroEstoquePorLocalizacaoProdutos");
    }

    /**
     * Stock centre priority. First the order's reservation centre when reservarEstoque is 1, then
     * the item's own centre, then the nature's centre when it belongs to the logged company. Next
     * comes the centre from the product's location when that option is 1 and one is found. Last
     * are the billing options' centre and then the company's default centre from the service.
     */
    private CentroEstoque getCentroEstoque(ItemPedido item, NaturezaOperacao naturezaOperacao) throws ExceptionService {
        Pedido p = item.getPedido();
        if (p.getReservarEstoque() == 1) {
            return p.getCentroEstoqueReserva();
        } else if (item.getCentroEstoque() != null) {
            return item.getCentroEstoque();
        } else if ((naturezaOperacao != null) && (naturezaOperacao.getCentroEstoque() != null) && (naturezaOperacao.getCentroEstoque().getEmpresa().equals(StaticObjects.getLogedEmpresa()))) {
            return naturezaOperacao.getCentroEstoque();
        } else {
            CentroEstoque cc = null;//verifica localizacao do produto no centro de estoque da empresa
            if (StaticObjects.getOpcoesFaturamento().getUtilizarLocalizacaoProdutoCentroEstoque() == 1) {
                cc = (getCentroEstoquePorLocalizacaoProdutos(item.getProduto(), StaticObjects.getLogedEmpresa()));
                if (cc != null) {
                    return cc;
                }
            }
            cc = StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat();
            if (cc == null) {
                cc = (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa");
            }
            return cc;
        }
    }

    /**
     * Forecast tax rate for the product's NCM/NBM, looked up with the ICMS incidence and the
     * company's UF.
     */
    private Double getAliquotaImpEstimada(Produto produto, IncidenciaIcms incidenciaIcms, Empresa emp) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("incidenciaIcms", incidenciaIcms);
        c.setAttribute("produto", produto);
        c.setAttribute("uf", emp.getPessoa().getEndereco().getCidade().getUf());
        Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
        return aliq;
    }

    /**
     * Returns null, after logging the message, when the lookup fails or finds no parametrization;
     * the caller treats null as having no accounts from it.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscal(ItemNotaFiscalPropria i) {
        try {
            return UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa(),
                    i.getNotaFiscalPropria().getNaturezaOperacao(), i.getProduto().getSubEspecie(), i.getModeloFiscal());

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getMessage());
        }
        return null;
    }

    /**
     * Starts the item's line value. Not highlighted (destacarDesconto 0): the discount is
     * subtracted from the line value, and the item shows no discount except the SUFRAMA
     * percentage. Highlighted: the full gross is kept, and the item shows percDesc plus SUFRAMA
     * and the discount value. Every amount is multiplied by the exchange rate.
     */
    private void setValorDescontoAndValorUnitarioItem(Pedido p, ItemNotaFiscalPropria vo, ItemPedido itemPedido, Double percDesc, Double valorDesc, Double percSuframa, Double valorCotacaoMoeda) {
        Double valorBruto = ContatoFormatUtil.arrredondarNumero(itemPedido.getValorTotalBruto(), 2);
        Double valorBrutoTemp = ContatoFormatUtil.arrredondarNumero(itemPedido.getQuantidadeTotal() * itemPedido.getValorUnitario(), 2);
        // The stored gross is replaced by the unrounded quantity × unit price when the two agree
        // at 2 decimals, which keeps full precision. Example: 3 × 3.333333 and a stored 10.00
        // agree, so 9.999999 is used.
        if (valorBruto.equals(valorBrutoTemp)) {
            valorBruto = itemPedido.getQuantidadeTotal() * itemPedido.getValorUnitario();
        }
        if (p.getDestacarDesconto() == 0) {
            vo.setValorUnitario((valorBruto * valorCotacaoMoeda) - (itemPedido.getValorDesconto() * valorCotacaoMoeda));
            vo.setPercDesconto(0D);
            vo.setValorDesconto(0D);
            //DESCONTOS SUFRAMA
            if (percSuframa > 0) {
                vo.setPercDesconto(percSuframa);
                vo.setTipoDesconto((short) 0);
                vo.setDescontoItem((short) 1);
            }
        } else {
            vo.setValorUnitario(valorBruto * valorCotacaoMoeda);
            vo.setPercDesconto(percSuframa + percDesc);
            vo.setValorDesconto(valorDesc * valorCotacaoMoeda);
        }

        // descontoItem becomes 1 when any discount value, percentage or SUFRAMA percentage is
        // positive.
        if ((vo.getValorDesconto() > 0) || (vo.getPercDesconto() > 0) || (percSuframa > 0)) {
            vo.setDescontoItem((short) 1);
        }
    }

    /**
     * Freight not highlighted is added to the line value and zeroed on the item. Highlighted
     * freight is kept as a percentage and a converted value. freteItem is 1 when either is
     * positive.
     */
    private void setValorFreteAndValorUnitarioItem(Pedido p, ItemNotaFiscalPropria vo, ItemPedido itemPedido, Double percFrete, Double valorFrete, Double valorCotacaoMoeda) {
        if (p.getDestacarFrete() == 0) {
            vo.setValorUnitario(vo.getValorUnitario() + (itemPedido.getValorFrete() * valorCotacaoMoeda));
            vo.setPercFrete(0D);
            vo.setValorFrete(0D);
        } else {
            vo.setPercFrete(percFrete);
            vo.setValorFrete(valorFrete * valorCotacaoMoeda);
        }
        if ((vo.getValorFrete() > 0) || (vo.getPercFrete() > 0)) {
            vo.setFreteItem((short) 1);
        }
    }

    /**
     * Insurance follows the same rule as freight, using destacarSeguro and seguroItem.
     */
    private void setValorSeguroAndValorUnitarioItem(Pedido p, ItemNotaFiscalPropria vo, ItemPedido itemPedido, Double percSeguro, Double valorSeguro, Double valorCotacaoMoeda) {
        if (p.getDestacarSeguro() == 0) {
            vo.setValorUnitario(vo.getValorUnitario() + (itemPedido.getValorSeguro() * valorCotacaoMoeda));
            vo.setPercSeguro(0D);
            vo.setVrSeguro(0D);
        } else {
            vo.setPercSeguro(percSeguro);
            vo.setVrSeguro(valorSeguro * valorCotacaoMoeda);
        }
        if ((vo.getVrSeguro() > 0) || (vo.getPercSeguro() > 0)) {
            vo.setSeguroItem((short) 1);
        }
    }

    /**
     * Accessory expenses follow the same rule, using destacarDespAcessoria and despAcessItem.
     */
    private void setValorDespAcessoriaAndValorUnitarioItem(Pedido p, ItemNotaFiscalPropria vo, ItemPedido itemPedido, Double percDespAcessoria, Double valorDespAcessoria, Double valorCotacaoMoeda) {
        if (p.getDestacarDespAcessoria() == 0) {
            vo.setValorUnitario(vo.getValorUnitario() + (itemPedido.getValorDespesaAcessoria() * valorCotacaoMoeda));
            vo.setPercDespAcessoria(0D);
            vo.setValorDespAcessoria(0D);
        } else {
            vo.setPercDespAcessoria(percDespAcessoria);
            vo.setValorDespAcessoria(valorDespAcessoria * valorCotacaoMoeda);
        }
        if ((vo.getValorDespAcessoria() > 0) || (vo.getPercDespAcessoria() > 0)) {
            vo.setDespAcessItem((short) 1);
        }
    }

    /**
     * Only when the order has informarLocalEntrega = 1, a new Endereco is copied field by field
     * from the order's delivery address, so the note does not share the order's address object.
     * The CNPJ recorded is the emitting company's.
     */
    private void setEnderecoEntrega(NotaFiscalPropria vo, Pedido pedido) {
        //LOCAL DE ENTREGA
        vo.setInformarLocalEntregaNFPropria(pedido.getInformarLocalEntrega());
        if ((vo.getInformarLocalEntregaNFPropria() != null) && (vo.getInformarLocalEntregaNFPropria() == 1)) {
            LocalEntregaNFPropria l = new LocalEntregaNFPropria();
            Endereco e = new Endereco();
            e.setBairro(pedido.getEnderecoEntrega().getBairro());
            e.setCep(pedido.getEnderecoEntrega().getCep());
            e.setComplemento(pedido.getEnderecoEntrega().getComplemento());
            e.setLogradouro(pedido.getEnderecoEntrega().getLogradouro());
            e.setNumero(pedido.getEnderecoEntrega().getNumero());
            e.setCidade(pedido.getEnderecoEntrega().getCidade());
            l.setEnderecoEntrega(e);
            l.setCnpjEnderecoEntrega(vo.getEmpresa().getPessoa().getComplemento().getCnpj());
            l.setNotaFiscalPropria(vo);
            vo.setLocalEntregaNFPropria(l);
        }
    }

    /**
     * Builds the note's contributor observations. First comes one per order observation, keeping
     * its text and template. Then every template from the items' fiscal models not yet present,
     * compared with equals on ObsFaturamento, is added with its template text. Example: two items
     * sharing a model with template X add X only once. The list replaces any observations already
     * on the note.
     */
    private void addObservacoesNovasModelo(NotaFiscalPropria vo, Pedido p) {
        List<ObservacaoPedidoFaturamento> obsPedido = new ArrayList<>(p.getObservacoes());
        List<ObservacaoNotaPropria> toAdd = new ArrayList<>();

        for (ObservacaoPedidoFaturamento o : obsPedido) {
            ObservacaoPedidoFaturamento ob = (ObservacaoPedidoFaturamento) o;
            ObservacaoNotaPropria os = new ObservacaoNotaPropria();
            os.setConteudo(ob.getObservacao());
            os.setObsFaturamento(ob.getObservacaoFaturamento());
            os.setNotaFiscalPropria(vo);
            toAdd.add(os);
        }

        for (ItemPedido i : p.getItemPedido()) {
            if (i.getModeloFiscal() != null) {
                for (ObsFaturamento obs : i.getModeloFiscal().getObservacoes()) {
                    boolean achou = false;
                    for (ObservacaoNotaPropria obsNota : toAdd) {
                        if (obsNota.getObsFaturamento().equals(obs)) {
                            achou = true;
                            break;
                        }
                    }
                    if (!achou) {
                        ObservacaoNotaPropria os = new ObservacaoNotaPropria();
                        os.setObsFaturamento(obs);
                        os.setConteudo(obs.getObservacao());
                        os.setNotaFiscalPropria(vo);
                        toAdd.add(os);
                    }
                }
            }
        }

        vo.setObservacaoNota(toAdd);
    }

    /**
     * Same merge for fiscal-interest observations, using the order's fiscal observations and each
     * model's getObservacoesIntFisco.
     */
    private void addObservacoesNovasModeloInfFiscal(NotaFiscalPropria vo, Pedido p) {
        List<ObsIntFiscoPedido> obsPedido = new ArrayList<>(p.getObservacaoIntFisco());
        List<ObservacaoIntFiscalNotaFiscalPropria> toAdd = new ArrayList<>();

        for (ObsIntFiscoPedido o : obsPedido) {
            ObsIntFiscoPedido ob = (ObsIntFiscoPedido) o;
            ObservacaoIntFiscalNotaFiscalPropria os = new ObservacaoIntFiscalNotaFiscalPropria();
            os.setConteudo(ob.getObservacao());
            os.setObsFaturamento(ob.getObservacaoFaturamento());
            os.setNotaFiscalPropria(vo);
            toAdd.add(os);
        }

        for (ItemPedido i : p.getItemPedido()) {
            if (i.getModeloFiscal() != null) {
                for (ObsFaturamento obs : i.getModeloFiscal().getObservacoesIntFisco()) {
                    boolean achou = false;
                    for (ObservacaoIntFiscalNotaFiscalPropria obsNota : toAdd) {
                        if (obsNota.getObsFaturamento().equals(obs)) {
                            achou = true;
                            break;
                        }
                    }
                    if (!achou) {
                        ObservacaoIntFiscalNotaFiscalPropria os = new ObservacaoIntFiscalNotaFiscalPropria();
                        os.setObsFaturamento(obs);
                        os.setConteudo(obs.getObservacao());
                        os.setNotaFiscalPropria(vo);
                        toAdd.add(os);
                    }
                }
            }
        }

        vo.setObservacaoIntFiscalNotaFiscalPropria(toAdd);
    }

    /**
     * Lists lot-level balances with quantity above zero for one grade, centre and the logged
     * company, as of now, with quantities only. A null grade passes a null product. The centre
     * must not be null, since its own/third-party type is read.
     */
    private List findLotesFabricacaoAbertos(GradeCor gradeCor, CentroEstoque centroEstoque) throws ExceptionService {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Produto produto = (gradeCor != null) ? gradeCor.getProdutoGrade().getProduto() : null;
        List aux = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, new Date(), null, centroEstoque, centroEstoque,
                empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9,
                centroEstoque.getTipoEstProprioTerceiros(), null);
        return aux;

    }

    private void validarGradesMovNaoConvenc(ItemNotaFiscalPropria vo, NaturezaOperacao nat) throws ExceptionService {
        if (nat.getTipoEstoque() == 0) {
            return;
        }
        if (vo.getGradesNotaFiscalPropria().size() > 1) {
            throw new ExceptionService("Quando a natureza de opera\u00e7\u00e3o n\u00e3o for movimentos convencionais, s\u00f3 pode haver uma grade para cada item. " + vo.getProduto().getNome());
        }

    }

    private void criarTitulos(Pedido p, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(p, op);
    }

    /**
     * Order total with the financial discount applied, taken from the order utility;
     * atualizarValoresTitulos reads its "valorTotal" key.
     */
    private HashMap getValorTotalItemPedido(List<ItemPedido> itemPedido, Double percDescFinanceiro) {
        return CoreUtilityFactory.getUtilityPedido().getValorTotalItemPedido(itemPedido, percDescFinanceiro);
    }

    /**
     * Note totals from the tax calculator, keyed as valorTotal, valorDesconto, valorICMSST and
     * valorICMSDispensado.
     */
    private HashMap getValorTotalNF(List<ItemNotaFiscalPropria> itensNotaPropria) {
        return new CalculosImpFiscaisNotaPropria().getValorTotal(itensNotaPropria);
    }

    private HashMap getValorTotalNFPreFaturamento(List<ItemNotaFiscalPropria> itensNotaPropria) {
        return new CalculosImpFiscaisNotaPropria().getValorTotalPreFaturamento(itensNotaPropria);
    }

    /**
     * Merges the lots of all grades into one list; it returns null for a null or empty grade list
     * and an empty list when no grade has lots.
     */
    private List<GradeItemPedidoLoteFab> getLoteFabricacaoItemPedidoGradePrincipal(List<GradeItemPedido> grades) {
        List<GradeItemPedidoLoteFab> gradesNew = new ArrayList<>();
        if ((grades == null) || grades.isEmpty()) {
            return null;
        }
        for (GradeItemPedido gg : grades) {
            if (gg.getLotesFabricacao() != null) {
                for (GradeItemPedidoLoteFab grLote : gg.getLotesFabricacao()) {
                    gradesNew.add(grLote);
                }
            }
        }
        return gradesNew;
    }

    /**
     * Partial counterpart of criarNotaPropria, built from a pre-faturamento. The nature of
     * operation and document model come from the pre-faturamento, while the series still comes
     * from the order's nature. Items come from the pre-faturamento items, and no reservation
     * transfers are read. The remaining header, eviction, fiscal book, total, volume, freight,
     * observation and address steps follow the same order as the full path.
     */
    private NotaFiscalPropria criarNotaPropriaParcial(PreFaturamentoPed preFaturamento) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionAvaliadorExpressoes {
        Pedido pedido = preFaturamento.getExpedicao().getPedido();
        NotaFiscalPropria vo = new NotaFiscalPropria();
        vo.setFaturadoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        if (vo.getFaturadoSuframa() == null) {
            vo.setFaturadoSuframa((short) 0);
        }
        if (vo.getFaturadoSuframa() == 1) {
            vo.setInscricaoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa());
        }
        vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        vo.setEmpresa(pedido.getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setCondicaoPagamento(pedido.getCondicoesPagamento());
        vo.setParcelas(pedido.getCondPagMut());
        vo.setDataEmissaoNota(new Date());
        if (StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat() != null && StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat() == 1) {
            vo.setDataEntradaSaida(new Date());
        } else {
            if (pedido.getDataPrevisaoSaida().before(vo.getDataEmissaoNota())) {
                vo.setDataEntradaSaida(new Date());
            } else {
                vo.setDataEntradaSaida(pedido.getDataPrevisaoSaida());
            }
        }
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());
        if ((StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento().equals((short) 1))) {
            vo.setDataEntradaSaida(null);
            vo.setHoraEntradaSaida(null);
        }
        if (pedido.getTipoConsumidor() != null) {
            vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        } else {
            vo.setIndicadorConsumidorFinal((short) 0);
        }
        vo.setIndicadorPresencaConsumidor((short) 9);

        // Here the back-link to the note is set only when the transport holder is created.
        if (vo.getDadosTransNfPropria() == null) {
            vo.setDadosTransNfPropria(new DadosTransNfPropria());
            vo.getDadosTransNfPropria().setNotaFiscalPropria(vo);
        }
        vo.getDadosTransNfPropria().setTipoFrete(pedido.getTipoFrete());
        vo.getDadosTransNfPropria().setTransportador(pedido.getTransportador());
        vo.setTransportadorRedespacho(pedido.getTransportadorRedes());
        // The note's nature is the pre-faturamento's, so the exit flag set below changes that
        // object.
        vo.setNaturezaOperacao(preFaturamento.getNaturezaOperacao());
        vo.setSerie(pedido.getNaturezaOperacao().getSerie());
        vo.setUnidadeFatCliente(pedido.getUnidadeFatCliente());
        vo.setIndicadorEmitente((short) 0); // 0 - Emissão Própria
        vo.setSituacaoDocumento(getSituacaoDocumento());
        vo.setModeloDocFiscal(preFaturamento.getNaturezaOperacao().getModeloDocFiscal());
        vo.setItensNotaPropria(new ArrayList<>());

        // Items come from the pre-faturamento items, not from every order item.
        vo.setItensNotaPropria(getItensNotaPropriaParcial(preFaturamento, vo));

        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
        vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo(pedido.getEmpresa()));

        vo.setNotaEmpenho(pedido.getNotaEmpenho());
        vo.setNrContrato(pedido.getNrContrato());
        setNFE(vo);
        vo.getNaturezaOperacao().setEntradaSaida((short) 1);

        atualizarValorFaturadoPedido(preFaturamento.getExpedicao().getPedido());
        vo.setMeioPagamento(pedido.getMeioPagamento());

        updateTitulosPreFaturamento(preFaturamento, vo);

        CoreBdUtil.getInstance().getSession().evict(vo);
        CoreBdUtil.getInstance().getSession().evict(pedido);

        vo.setLocalEmbarque(pedido.getLocalEmbarque());
        vo.setUfEmbarque(pedido.getUfEmbarque());
        vo.setNrPedidoCompra(pedido.getNrPedidoCliente());
        vo.setContribuinteEstado(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
        vo.setLivrosFiscais(getLivroFiscaisResumo(vo.getItensNotaPropria(), vo.getLivrosFiscais(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento()));
        setTotalizadores(vo);

        //VOLUMES
        calcularSetarVolumes(vo);
        //FRETE
        calcularFrete(vo);
        //CHAVE DE ACESSO AUXILIAR PARA CONTABILIZACAO
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));

        //ADD OS OBS NOVOS MODELOS
        addObservacoesNovasModelo(vo, pedido);
        addObservacoesNovasModeloInfFiscal(vo, pedido);
        setEnderecoEntrega(vo, pedido);
        vo.setLocalEmbarque(pedido.getLocalEmbarque());
        vo.setUfEmbarque(pedido.getUfEmbarque());
        vo.setNrPedidoCompra(pedido.getNrPedidoCliente());
        vo.setContribuinteEstado(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
        return vo;
    }

    /**
     * Creates one note item per pre-faturamento item. Quantities come from the pre-faturamento
     * item, while prices, discounts and charges are read from the linked order item.
     * gerarFinanceiro is taken from the pre-faturamento item, overriding the fiscal model's value.
     * The reservation list passed down is null, so grade lines come only from linked lots or stock
     * balances. Taxes and additional text are then computed as in the full path.
     */
    private List getItensNotaPropriaParcial(PreFaturamentoPed e, NotaFiscalPropria vo) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionDatabase {
        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        Pedido pedido = e.getExpedicao().getPedido();
        double valorDespAcess = 0;
        double valorSeguro = 0;
        double valorDesconto = 0;
        double valorFrete = 0;
        double percDespAcess = 0;
        double percSeguro = 0;
        double percDesconto = 0;
        double percFrete = 0;
        double percSuframa = 0;
        double valorCotacaoMoeda = 1;

        // Exchange rate chosen as in getItensNotaPropria; the latest-rate lookup throws when none
        // exists.
        if ((pedido.getMoeda() != null) && (pedido.getMoeda().getPreferencial() == 0)) {
            if (pedido.getCotacaoMoeda() != null) {
                valorCotacaoMoeda = pedido.getCotacaoMoeda().getValor();
                vo.setCotacaoMoeda(pedido.getCotacaoMoeda());
            } else {
                CotacaoMoeda cotacaoMoeda = findUltimaCotacaoMoeda(pedido.getMoeda());
                valorCotacaoMoeda = cotacaoMoeda.getValor();
                vo.setCotacaoMoeda(cotacaoMoeda);
            }
        }

        int numItem = 1;
        for (Object o : e.getPreFaturamentoPedItem()) {
            PreFaturamentoPedItem preItem = (PreFaturamentoPedItem) o;
            ItemPedido i = preItem.getItemPedido();
            valorDesconto = i.getValorDesconto();
            valorFrete = i.getValorFrete();
            valorSeguro = i.getValorSeguro();
            valorDespAcess = i.getValorDespesaAcessoria();
            percDesconto = i.getPercDesconto();
            percSuframa = getSuframaCliente(vo.getUnidadeFatCliente().getCliente());
            percDespAcess = i.getPercDespesaAcessoria();
            percFrete = i.getPercFrete();
            percSeguro = i.getPercSeguro();
            ItemNotaFiscalPropria in = criarItensNotaExpedicaoParcial(vo, e, preItem, pedido.getNaturezaOperacao(), valorDesconto, valorSeguro, valorDespAcess, valorFrete, percDesconto, percSeguro, percDespAcess, percFrete, pedido, pedido.getPercDescFinanceiro(), percSuframa, valorCotacaoMoeda, null);
            in.setGerarFinanceiro(preItem.getGerarFinanceiro());
            in.setNumeroItem(numItem);
            in.setNrItemPedido(i.getNrItemPedido());
            in.setNrPedido(i.getNrPedido());
            itens.add(in);
            numItem++;
            atualizarValorFaturadoItemPedido(preItem.getItemPedido(), in);
        }

        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, pedido.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente(), vo.getSituacaoDocumento(), pedido.getEmpresa(), vo.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), vo.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, pedido.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente(), vo.getSituacaoDocumento(), pedido.getEmpresa(), vo.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), vo.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        for (ItemNotaFiscalPropria i : itens) {
            i.setInfAdicionalItemSistema(getInfAdItemSistema(i, pedido.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente().getEndereco().getCidade().getUf()));
        }
        return itens;
    }

    /**
     * Partial counterpart of criarItensNotaExpedicao. The fiscal model and quantity come from the
     * pre-faturamento item, and prices come from the order item. The line value, built from the
     * order item's full gross, is divided by the order item's quantity, which gives the order's
     * unit price however much is billed now.
     */
    private ItemNotaFiscalPropria criarItensNotaExpedicaoParcial(NotaFiscalPropria no, PreFaturamentoPed preFaturamento, PreFaturamentoPedItem preItem, NaturezaOperacao natureza, double valorDesc, double valorSeg, double valorDesp, double valorFrete, double percDesc, double percSeg, double percDesp, double percFrete, Pedido pedido, Double percDescFinanc, Double percSuframa, Double valorCotacaoMoeda, List<ProdQtdLoteReserva> itensReserv) throws ExceptionService, NotFoundLotesException, ExceptionCFOPNotFound, ExceptionDatabase {
        Pedido p = pedido;
        if (preItem.getModeloFiscal() == null) {
            throw new ExceptionService("Item do Pedido " + preItem.getItemPedido().getProduto().toString() + " sem modelo fiscal.");
        }
        ItemNotaFiscalPropria vo = new ItemNotaFiscalPropria();
        vo.setNotaFiscalPropria(no);
        vo.setProduto(preItem.getItemPedido().getProduto());
        vo.setQuantidadeTotal(preItem.getQuantidadeTotal());
        vo.setFatorConversao(preItem.getItemPedido().getFatorConversao());
        vo.setInfAdicionalItem(preItem.getItemPedido().getInfoAdicionalItem());
        // Stock centre is chosen by getCentroEstoquePreFaturamento, which can give priority to the
        // nature's centre.
        vo.setCentroEstoque(getCentroEstoquePreFaturamento(preItem, no.getNaturezaOperacao()));
        Double itemValorUnitario = preItem.getItemPedido().getValorUnitario() * valorCotacaoMoeda;
        vo.setClassificacaoVendas(preItem.getItemPedido().getClassificacaoVendas());
        if (percDescFinanc != null && percDescFinanc > 0) {
            vo.setValorUnitario(itemValorUnitario - (itemValorUnitario * percDescFinanc / 100));
            if (StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() != null && StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() == 1) {
                vo.setValorUnitario(ContatoFormatUtil.arrredondarNumero(vo.getValorUnitario(), 2));
            }
        } else {
            vo.setValorUnitario(itemValorUnitario);
        }
        vo.setIndicadorTotal((short) 1);
        vo.setModeloFiscal(preItem.getModeloFiscal());
        vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
        vo.setIncidenciaIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.setIncidenciaIpi(preItem.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());

        vo.setClasseEnquadramentoIpi(preItem.getItemPedido().getProduto().getClasseEnqIpi());
        if ((preItem.getModeloFiscal() != null) && (preItem.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
            vo.setClasseEnquadramentoIpi(preItem.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }
        vo.setIncidenciaPisCofins(preItem.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        vo.setModalidadeIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        vo.setModalidadeIcmsSt(preItem.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setUnidadeMedida(preItem.getItemPedido().getUnidadeMedida());
        if (percSuframa > 0) {
            vo.setTipoDesconto((short) 0);
        }

        //VALOR DE DESCONTOS
        setValorDescontoAndValorUnitarioItem(p, vo, preItem.getItemPedido(), percDesc, valorDesc, percSuframa, valorCotacaoMoeda); //PRODUTOS TEM QUE IR A NOTA SEM DESCONTOS
        //FRETE
        setValorFreteAndValorUnitarioItem(p, vo, preItem.getItemPedido(), percFrete, valorFrete, valorCotacaoMoeda);
        //SEGURO
        setValorSeguroAndValorUnitarioItem(p, vo, preItem.getItemPedido(), percSeg, valorSeg, valorCotacaoMoeda);
        //DESPESAS ACESSORIA
        setValorDespAcessoriaAndValorUnitarioItem(p, vo, preItem.getItemPedido(), percDesp, valorDesp, valorCotacaoMoeda);
        vo.setValorUnitario(vo.getValorUnitario() / preItem.getItemPedido().getQuantidadeTotal());
        vo.setGradesNotaFiscalPropria(new ArrayList<>());
        // Fiscais
        ItemNotaLivroFiscal i = new ItemNotaLivroFiscal();
        i.setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(preItem.getModeloFiscal().getModeloFiscalIpi(), preItem.getItemPedido().getProduto()));
        i.setAliquotaIcms(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaICMS(pedido.getUnidadeFatCliente().getCliente(), preItem.getItemPedido().getProduto(), preItem.getModeloFiscal().getModeloFiscalIcms(), StaticObjects.getLogedEmpresa()));
        i.setAliquotaCofins(preItem.getItemPedido().getProduto().getAliquotaCofins());
        i.setAliquotaPis(preItem.getItemPedido().getProduto().getAliquotaPis());

        //PREVISAO
        if ((preItem.getItemPedido().getModeloFiscal() != null) && (preItem.getItemPedido().getModeloFiscal().getModeloFiscalIpiPrev() != null)) {
            vo.getItemFiscalPrev().setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(preItem.getItemPedido().getModeloFiscal().getModeloFiscalIpiPrev(), preItem.getItemPedido().getProduto()));
            vo.getItemFiscalPrev().setIncidenciaIpi(preItem.getItemPedido().getModeloFiscal().getModeloFiscalIpiPrev().getIncidenciaIpi());
        }
        if ((preItem.getItemPedido().getModeloFiscal() != null) && (preItem.getItemPedido().getModeloFiscal().getModeloFiscalIcmsPrev() != null)) {
            vo.getItemFiscalPrev().setAliquotaIcms(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaICMS(pedido.getUnidadeFatCliente().getCliente(), preItem.getItemPedido().getProduto(), preItem.getItemPedido().getModeloFiscal().getModeloFiscalIcmsPrev(), StaticObjects.getLogedEmpresa()));
            vo.getItemFiscalPrev().setIncidenciaIcms(preItem.getItemPedido().getModeloFiscal().getModeloFiscalIcmsPrev().getIncidenciaIcms());
            vo.getItemFiscalPrev().setModalidadeIcms(preItem.getItemPedido().getModeloFiscal().getModeloFiscalIcmsPrev().getModalidadeIcms());
            vo.getItemFiscalPrev().setModalidadeIcmsSt(preItem.getItemPedido().getModeloFiscal().getModeloFiscalIcmsPrev().getModalidadeIcmsSt());
        }
        if ((preItem.getItemPedido().getModeloFiscal() != null) && (preItem.getItemPedido().getModeloFiscal().getModeloFiscalPisCofinsPrev() != null)) {
            vo.getItemFiscalPrev().setAliquotaCofins(preItem.getItemPedido().getProduto().getAliquotaCofins());
            vo.getItemFiscalPrev().setAliquotaPis(preItem.getItemPedido().getProduto().getAliquotaPis());
            vo.getItemFiscalPrev().setIncidenciaPisCofins(preItem.getItemPedido().getModeloFiscal().getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins());
        }

        i.setAliquotaContSoc(preItem.getItemPedido().getProduto().getAliquotaContSoc());
        i.setAliquotaFunrural(preItem.getItemPedido().getProduto().getAliquotaFunrural());
        i.setAliquotaInss(preItem.getItemPedido().getProduto().getAliquotaInss());
        i.setAliquotaIrrf(preItem.getItemPedido().getProduto().getAliquotaIrrf());
        i.setAliquotaIss(preItem.getItemPedido().getProduto().getAliquotaIss());
        i.setAliquotaLei10833(preItem.getItemPedido().getProduto().getAliquotaLei10833());
        i.setAliquotaOutros(preItem.getItemPedido().getProduto().getAliquotaOutros());
        i.setAliquotaSestSenat(preItem.getItemPedido().getProduto().getPercSestSenat());
        i.setPercRedBcInss(preItem.getItemPedido().getProduto().getPercRedBCINSS());
        i.setPercRedSestSenat(preItem.getItemPedido().getProduto().getPercRedSestSenat());
        i.setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        i.setAliqImpostosEstimada(getAliquotaImpEstimada(vo.getProduto(), vo.getIncidenciaIcms(), no.getEmpresa()));

        if (preItem.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0) {
            i.setPercReducaoBCIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.setPercReducaoBCIcms(preItem.getItemPedido().getProduto().getReducaoBaseCalcIcms());
        }
        // Accounts come from the parametrization only when the model's opcaoContabilizacao is 1.
        // Credit and managerial accounts are taken when present, and the debit account falls back
        // to the client's account. After that the product's managerial account fills any gap, and
        // billing stops with a message when neither supplies one.
        if ((preItem.getModeloFiscal().getOpcaoContabilizacao() != null) && (preItem.getModeloFiscal().getOpcaoContabilizacao() == 1)) {
            vo.setNotaFiscalPropria(no);
            ParametrizacaoCtbModFiscal param = findParametrizacaoCtbModFiscal(vo);
            if ((param != null) && (param.getPlanoContaCredora() != null)) {
                vo.setPlanoContaCred(param.getPlanoContaCredora());
            }
            if ((param != null) && (param.getPlanoContaDevedora() != null)) {
                vo.setPlanoContaDeb(param.getPlanoContaDevedora());
            } else {
                vo.setPlanoContaDeb(pedido.getUnidadeFatCliente().getCliente().getPlanoConta());
            }
            if ((param != null) && (param.getPlanoContaGerencial() != null)) {
                vo.setPlanoContaGerencial(param.getPlanoContaGerencial());
            }
        }

        if (vo.getPlanoContaGerencial() == null) {
            vo.setPlanoContaGerencial(preItem.getItemPedido().getProduto().getPlanoContaGerencial());
        }
        if (vo.getPlanoContaGerencial() == null) {
            throw new ExceptionService("O produto " + vo.getProduto().getNome() + " n\u00e3o possui conta gerencial. O modelo fiscal " + vo.getModeloFiscal().getDescricao() + " tamb\u00e9m n\u00e3o possui conta Gerencial.\nInforme a conta gerencial no produto ou no modelo fiscal.");
        }

        vo.setItemNotaLivroFiscal(i);
        i.setItemNotaFiscalPropria(vo);
        // Grade lines come from the pre-faturamento grades.
        vo.setGradesNotaFiscalPropria(getGradesItemNotaParcial(no, vo, preItem.getPreFaturamentoPedItemGrade(), p, itensReserv));
        // Lote Fabricação Default
        setDefaultLoteFab(vo.getGradesNotaFiscalPropria(), no.getDataEmissaoNota(), no.getEmpresa(), vo.getCentroEstoque());
        // Selecionar CFOP.
        vo.getItemNotaLivroFiscal().setCfop(
                CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        p.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), preItem.getModeloFiscal()));
        // Inf Consumo Combustivel.
        vo.getItemNotaLivroFiscal().setUfConsumoComb(
                CoreUtilityFactory.getUtilityNotaFiscalPropria().getUfConsumoComb(vo.getItemNotaLivroFiscal().getCfop(),
                        p.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf()));
        vo.setPercComissao(preItem.getItemPedido().getPercComissao());
        vo.setRepresentante(p.getRepresentante());

        //SETA OS ESTOQUE DE TERCEIROS
        if (natureza.getTipoEstoque().shortValue() != 0) {
            for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
                EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
                estoqueTerceiros.setPessoaParceiro(p.getUnidadeFatCliente().getCliente().getPessoa());
                estoqueTerceiros.setNaturezaOperacao(natureza);
                estoqueTerceiros.setData(no.getDataEmissaoNota());
                estoqueTerceiros.setEmpresa(p.getEmpresa());
                estoqueTerceiros.setGradeItemNotaPropria(g);
                g.setEstoqueTerceiros(estoqueTerceiros);
            }
        }
        return vo;
    }

    /**
     * Unlike the full path, the main grade is looked up whatever UtilizaGradePrincipal says.
     */
    private List getGradesItemNotaParcial(NotaFiscalPropria no, ItemNotaFiscalPropria it, List<PreFaturamentoPedItemGrade> grades, Pedido p, List<ProdQtdLoteReserva> itensReserv) throws ExceptionService, NotFoundLotesException {
        List itens = new ArrayList<>();

        //Se Houver uma grade Principal então dar saída na Grade Principal.
        GradeItemPedido containGrPrinc = findGradePrincipalParcial(it.getProduto(), grades);
        if (containGrPrinc != null) {
            itens = getGradePrincipal(it, no.getDataEmissaoNota(), p, containGrPrinc, itensReserv);
        } else {
            itens = getGradesParcial(grades, no.getDataEmissaoNota(), it.getModeloFiscal(), p, it, itensReserv);
        }
        return itens;
    }

    /**
     * Works like findGradePrincipal, but the total comes from the pre-faturamento grade quantities
     * and the lots from the linked order grades. Example: pre-faturamento grades of 2 and 3 units
     * give a main grade of 5, even if the order held more.
     */
    private GradeItemPedido findGradePrincipalParcial(Produto p, List<PreFaturamentoPedItemGrade> gradesPre) throws ExceptionService {
        double qtdTotal = 0.0;
        GradeItemPedido result = null;
        List<GradeItemPedido> grades = new ArrayList<>();
        for (Object o : gradesPre) {
            PreFaturamentoPedItemGrade gradePre = (PreFaturamentoPedItemGrade) o;
            GradeItemPedido g = gradePre.getGradeItemPedido();
            if ((g.getGradeCor().getGradePrincipal() != null) && (g.getGradeCor().getGradePrincipal() == 1)) {
                result = g;
            }
            qtdTotal += gradePre.getQuantidade();
            grades.add(g);
        }
        result = GradeItemPedidoUtilities.findGradePrincipal(p);
        if (result != null) {
            result.setQuantidade(qtdTotal); // Atribui a quantidade.
            List<GradeItemPedidoLoteFab> lotes = getLoteFabricacaoItemPedidoGradePrincipal(grades);
            if (lotes != null) {
                result.setLotesFabricacao(lotes);
            }
        }
        return result;
    }

    /**
     * For each pre-faturamento grade, linked lots are used first, then reservations, then open
     * stock, working on the linked GradeItemPedido and its quantity. In the partial path the
     * reservation list is null, so only the lot and stock branches run.
     */
    private List getGradesParcial(List grades, Date dataEntradaSaida, ModeloFiscal m, Pedido p, ItemNotaFiscalPropria item, List itensReserva) throws ExceptionService, NotFoundLotesException {
        List itens = new ArrayList<>();
        for (Object o : grades) {
            PreFaturamentoPedItemGrade preGrade = (PreFaturamentoPedItemGrade) o;
            GradeItemPedido g = preGrade.getGradeItemPedido();
            if (g.getLotesFabricacao() != null && !g.getLotesFabricacao().isEmpty()) {
                boolean ret = valAndAddLotesPreviamenteVincPedExpedicao(item, dataEntradaSaida, g, itens);
                if (ret) {
                    continue;
                }
            } else if (itensReserva != null && itensReserva.size() > 0) {
                boolean ret = valAndAddLotesItensResPreviamente(item, dataEntradaSaida, itensReserva, itens, g);
                if (ret) {
                    return itens;
                }
            }
            buscaSaldoDisponivel(item, dataEntradaSaida, g, itens);
        }
        return itens;
    }

    private void updateTitulosPreFaturamento(PreFaturamentoPed p, NotaFiscalPropria vo) throws ExceptionGeracaoTitulos, ExceptionService {
        atualizarValoresTitulosPreFaturamento(p, vo); //Não atualiza os títulos.
    }

    private void atualizarValoresTitulosPreFaturamento(PreFaturamentoPed preFat, NotaFiscalPropria vo) throws ExceptionGeracaoTitulos, ExceptionService {
    }

    private List criarTitulosPreFaturamento(PreFaturamentoPed p, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(p, op);
    }

    private HashMap getValorTotalItemPreFaturamento(List<PreFaturamentoPedItem> itensPre, Double percDescFinanceiro) {
        return CoreUtilityFactory.getUtilityPedido().getValorTotalItemPreFaturamento(itensPre, percDescFinanceiro);
    }

    /**
     * Stock centre for a pre-faturamento item. First the nature's centre when the pre-faturamento
     * asks to respect it. Then the order's reservation centre when it reserves stock, then the
     * order item's centre, then the nature's centre. Last are the billing options' centre and the
     * company default. There is no product-location step, and the nature's company is not checked.
     */
    private CentroEstoque getCentroEstoquePreFaturamento(PreFaturamentoPedItem item, NaturezaOperacao naturezaOperacao) throws ExceptionService {
        Pedido p = item.getPreFaturamentoPed().getExpedicao().getPedido();
        if ((item.getPreFaturamentoPed().getRespeitarCentroEstoqueNaturezaOperacao() == 1) && (naturezaOperacao.getCentroEstoque() != null)) {
            return naturezaOperacao.getCentroEstoque();
        }
        if (p.getReservarEstoque() == 1) {
            return p.getCentroEstoqueReserva();
        }
        if (item.getItemPedido().getCentroEstoque() != null) {
            return item.getItemPedido().getCentroEstoque();
        }
        if ((naturezaOperacao != null) && (naturezaOperacao.getCentroEstoque() != null)) {
            return naturezaOperacao.getCentroEstoque();
        }
        CentroEstoque cc = StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat();
        if (cc == null) {
            cc = (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa");
        }
        return cc;
    }

    private void atualizarValorFaturadoItemPedido(ItemPedido itemPedidoOld, ItemNotaFiscalPropria itemNotaNew) {
    }

    private void atualizarValorFaturadoPedido(Pedido pedido) {
    }

    /**
     * Asks the core note service for an item's system-generated additional text, passing the
     * emitter and recipient UFs and the billing options.
     */
    private String getInfAdItemSistema(ItemNotaFiscalPropria i, UnidadeFederativa ufEmitente, UnidadeFederativa ufDestinatario) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ufEmitente", ufEmitente);
        cq.setAttribute("ufDestinatario", ufDestinatario);
        cq.setAttribute("itemNotaPropria", i);
        cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        return (String) CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(cq, "getObsItemNotaPropria");
    }

    /**
     * Gets the service from the Spring context and requires a result; the error message names the
     * currency's description.
     */
    private CotacaoMoeda findUltimaCotacaoMoeda(Moeda moeda) throws ExceptionService {
        ServiceCotacaoMoeda serviceCotacao = (ServiceCotacaoMoeda) ConfApplicationContext.getBean(ServiceCotacaoMoeda.class);
        CotacaoMoeda cotacaoMoeda = serviceCotacao.getUltimaCotacaoMoeda(moeda);
        if (cotacaoMoeda == null) {
            throw new ExceptionService("Nenhuma Cota\u00E7\u00E3o de Moeda encontrada para a Moeda: " + moeda.getDescricao());
        }
        return cotacaoMoeda;
    }

    /**
     * Only when OrdenarOrdemAlfabetica is 1, the items are sorted by product name and renumbered
     * from 1, so numeroItem follows the new order.
     */
    private void ordenarItensOrdemAlfabetica(NotaFiscalPropria nf) {
        if ((StaticObjects.getOpcoesFaturamento().getOrdenarOrdemAlfabetica() == 1)) {
            List<ItemNotaFiscalPropria> itens = nf.getItensNotaPropria();
            itens = ordenarListaItens(itens);
            int cont = 1;
            for (ItemNotaFiscalPropria i : itens) {
                i.setNumeroItem(cont);
                cont++;
            }
            nf.setItensNotaPropria(itens);
        }
    }

    /**
     * Sorts the list in place by product name with String.compareTo, which is case-sensitive and
     * puts uppercase before lowercase; a null list gives null.
     */
    private List ordenarListaItens(List dados)
    {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ItemNotaFiscalPropria item1 = (ItemNotaFiscalPropria) o1;
                    ItemNotaFiscalPropria item2 = (ItemNotaFiscalPropria) o2;

                    String vlr1 = (item1.getProduto().getNome());
                    String vlr2 = (item2.getProduto().getNome());
                    return vlr1.compareTo(vlr2);
                }
            });
            return dados;
        }
        return null;
    }

    /**
     * Active NFe emission period of the company, from the core service.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo(Empresa empresa) throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Builds the note's fiscal book summaries from its items, keeping any existing books passed
     * in.
     */
    private List<LivroFiscal> getLivroFiscaisResumo(List<ItemNotaFiscalPropria> itensNotaPropria, List<LivroFiscal> livrosFiscais, ModeloDocFiscal modeloDocFiscal, SituacaoDocumento situacaoDocumento) throws ExceptionAvaliadorExpressoes {
        return CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(itensNotaPropria, livrosFiscais, modeloDocFiscal, situacaoDocumento);
    }

    /**
     * Automatic volume computation driven by the billing options.
     */
    private void calcularSetarVolumes(NotaFiscalPropria vo) {
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularSetarVolumesAuto(vo, StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Collection wallet: the person's own, else the payment condition's destination wallet, else
     * the one in the financial options. The condition must not be null when the person has none.
     */
    private CarteiraCobranca getCarteiraCobranca(Pessoa p, CondicoesPagamento cond) {
        CarteiraCobranca c = p.getCarteiraCobranca();
        if (c != null) {
            return c;
        }
        c = cond.getCartCobrancaDestino();
        if (c != null) {
            return c;
        }
        return StaticObjects.getOpcaoFinanceira().getCarteiraCobranca();
    }

    /**
     * Runs the shared billing validation and then checks the order the validation returned for
     * prior billing; if it was billed, ". Pedido ja faturado." is appended to the problems.
     * Reassigning p does not change the caller's reference.
     */
    private ValidacaoPedidoItem validarPedido(Pedido p, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService, ExceptionValidacaoPedidos {
        ValidacaoPedidoItem val = CompValidacaoLiberacaoPedido.validarPedido(opcoesFaturamento, opcoesFinanceiras, p, null, EnumValidacaoPedido.FATURAMENTO);
        p = (Pedido) val.getPedido();
        //PEDIDO JÁ FOI FATURADO
        boolean res = CoreUtilityFactory.getUtilityPedido().pedidoFaturado(p);
        if (res) {
            val.setProblemasEncontrados(val.getProblemasEncontrados() + ". Pedido ja faturado.");
        }
        return val;
    }

    /**
     * Runs only when the order's payment method has alterarPessoaTitulo = 1. Each note title then
     * gets a contábil lot with one launch for the title value, crediting the client's account and
     * debiting the title's account.
     */
    private void atualizarTitulosPorMeioPagamento(NotaFiscalPropria vo, Pedido p) {
        if ((p.getMeioPagamento() == null) || !p.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1)) {
            return;
        }
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                t.setLoteAdLancamentos(getLoteAdicionalContabil(vo, t, p.getMeioPagamento()));

            }
        }
    }

    /**
     * Reuses the title's lot when it has one but always replaces its launch list, so a repeated
     * call leaves a single launch. The lot and launch are dated on the title's competence date.
     */
    private LoteContabil getLoteAdicionalContabil(NotaFiscalPropria vo, Titulo t, MeioPagamento meioPagamento) {
        LoteContabil lote = t.getLoteAdLancamentos();
        if (lote == null) {
            lote = new LoteContabil();
            lote.setLancamentos(new ArrayList<>());
        } else {
            lote.setLancamentos(new ArrayList<>());
        }
        lote.setDataCadastro(new Date());
        lote.setEmpresa(vo.getEmpresa());
        lote.setIndicador(0);
        lote.setDataLote(t.getDataCompetencia());

        Lancamento l = new Lancamento();
        l.setDataCadastro(new Date());
        l.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
        l.setPlanoContaCred(vo.getUnidadeFatCliente().getCliente().getPlanoConta());
        l.setPlanoContaDeb(t.getPlanoConta());
        l.setGerado((short) 0);
        l.setHistorico("Lancamento gerado pela transferencia de titulos do cliente: " + vo.getUnidadeFatCliente().getDescricao() + " para a conta do Meio de Pagamento: " + meioPagamento.getDescricao());
        l.setValor(t.getValor());
        l.setLoteContabil(lote);
        l.setDataLancamento(l.getLoteContabil().getDataLote());
        lote.getLancamentos().add(l);
        return lote;
    }

    /**
     * Each payment info's value is the sum of its titles, rounded to 2 decimals. When the grand
     * total is not positive, all payment infos are replaced by one whose value is the product plus
     * service values of items with gerarFinanceiro = 1. It uses the payment method from
     * findMeioPagamentoSemPagamento when one is found.
     */
    private void setInfPagamentoNFPropria(NotaFiscalPropria vo) throws ExceptionService {
        Double valor = 0d;
        Double valorTotal = 0d;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            valor = 0d;
            for (Titulo t : i.getTitulos()) {
                valor += ContatoFormatUtil.arrredondarNumero(t.getValor(), 2);
                valorTotal += ContatoFormatUtil.arrredondarNumero(t.getValor(), 2);
            }
            i.setValor(valor);
        }
        if (valorTotal <= 0) {
            for (ItemNotaFiscalPropria item : vo.getItensNotaPropria()) {
                if (item.getGerarFinanceiro().equals((short) 1)) {
                    valorTotal += item.getVrProduto() + item.getVrServico();
                }
            }
            InfPagamentoNfPropria i = new InfPagamentoNfPropria();
            i.setValor(valorTotal);
            i.setNotaFiscalPropria(vo);
            MeioPagamento meioPagamento = findMeioPagamentoSemPagamento();
            if (meioPagamento != null) {
                i.setMeioPagamento(meioPagamento);
                i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
            }
            vo.setInfPagamentoNfPropria(new ArrayList<>());
            vo.getInfPagamentoNfPropria().add(i);
        }
    }

    /**
     * When the item's unit differs from the product's, the taxable quantity is quantity ×
     * conversion factor rounded to 4 decimals, or to 0 for products with qtdeNaoFracionada = 1.
     * The taxable unit value is unit price / taxable quantity × quantity, rounded to 6 decimals.
     * Example: 2 boxes at 60 with a factor of 12 give 24 taxable units at 5.00.
     */
    private void setUnidadeQtdeValorTributavel(ItemNotaFiscalPropria vo) {
        if (!vo.getUnidadeMedida().equals(vo.getProduto().getUnidadeMedida())) {
            if (vo.getUnidadeMedida() != null) {
                Double qtdeTrib = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(vo.getQuantidadeTotal() * vo.getFatorConversao(), 4);
                if ((vo.getProduto().getQtdeNaoFracionada() != null) && vo.getProduto().getQtdeNaoFracionada().equals((short) 1)) {
                    qtdeTrib = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(qtdeTrib, 0);
                }
                Double valorTrib = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(vo.getValorUnitario() / qtdeTrib * vo.getQuantidadeTotal(), 6);
                vo.setQuantidadeTotalTrib(qtdeTrib);
                vo.setValorUnitarioTrib(valorTrib);
                vo.setUnidadeMedidaTrib(vo.getUnidadeMedida());
            } else {
                vo.setQuantidadeTotalTrib(0D);
                vo.setValorUnitarioTrib(0D);
            }
        }
    }

    /**
     * Searches for the single MeioPagamento whose tipoPagamentoNFe code is "90"; the caller
     * handles a null result.
     */
    private MeioPagamento findMeioPagamentoSemPagamento() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
        b.and().equal("tipoPagamentoNFe.codigo", "90");
        MeioPagamento meioPagamento = (MeioPagamento) Service.executeSearchUniqueResult(b);
        return meioPagamento;
    }

    /**
     * Flattens the titles of every order payment info, in order; an order without payment infos
     * gives an empty list, which atualizarValoresTitulos treats as a reason to generate titles.
     */
    private List<Titulo> getTitulosPedido(Pedido p) {
        List<Titulo> titulos = new ArrayList<>();
        for (InfPagamentoPedido i : p.getInfPagamentoPedido()) {
            titulos.addAll(i.getTitulos());
        }
        return titulos;
    }

    /**
     * Credit, debit and managerial accounts come from UtilityPlanoConta, using the model, product,
     * client, nature and company group; a missing parametrization may throw
     * ExceptionParametrizacaoCtbModFiscalNotFound.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i, NotaFiscalPropria no) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(i.getModeloFiscal(), i.getProduto(), no.getUnidadeFatCliente().getCliente(), no.getNaturezaOperacao(), no.getEmpresa().getEmpresaDados().getGrupoEmpresa());
        i.setPlanoContaCred(dados.getPlanoContaCred());
        i.setPlanoContaDeb(dados.getPlanoContaDeb());
        i.setPlanoContaGerencial(dados.getPcGerencial());
    }

    /**
     * Adds one grade line per lot linked to the order grade. The lines are added before the check,
     * and then the lots' total must match the grade quantity within 0.001 or ExceptionService is
     * thrown. Example: a grade of 10 with lots of 6 and 4 passes, while 6 and 3.5 fails. When it
     * returns, it returns true.
     */
    private boolean valAndAddLotesPreviamenteVincPedExpedicao(ItemNotaFiscalPropria it, Date dataEntradaSaida, GradeItemPedido prin, List<GradeItemNotaFiscalPropria> itens) throws ExceptionService {
        double qtdTotal = 0;
        for (GradeItemPedidoLoteFab gg : prin.getLotesFabricacao()) {
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria(prin.getGradeCor());
            gi.setItemNotaFiscalPropria(it);
            gi.setDataEntradaSaida(dataEntradaSaida);
            gi.setMovimentacaoFisica(it.getModeloFiscal().getMovimentacaoFisica());
            gi.setQuantidade(gg.getQuantidade());
            gi.setLoteFabricacao(gg.getLoteFabricacao());
            itens.add(gi);
            qtdTotal += gg.getQuantidade();
        }
        if (Math.abs(prin.getQuantidade() - qtdTotal) > 0.001) {
            throw new ExceptionService("Quantidade e lotes especificados na expedi\u00e7\u00e3o n\u00e3o atendem a quantidade do item do pedido.");
        }
        return true;
    }

    /**
     * Fills the grade quantity from the reservation pool, taking the first entry for the product
     * that still has quantity, then the next, until nothing remains. Example: 10 needed with lot A
     * holding 6 and lot B holding 8 gives lines of 6 from A and 4 from B, leaving 4 in B for later
     * items. Running out of reservation throws.
     */
    private boolean valAndAddLotesItensResPreviamente(ItemNotaFiscalPropria it, Date dataEntradaSaida, List<ProdQtdLoteReserva> itensReserva, List itens, GradeItemPedido prin) throws ExceptionService {
        double qtd = prin.getQuantidade();
        GradeItemNotaFiscalPropria gi = null;
        do {
            // Entries are matched by product only, not by colour or grade, so all grades of one
            // product draw from the same pool.
            Optional<ProdQtdLoteReserva> found = itensReserva.stream().filter(i -> Objects.equals(i.produto, it.getProduto()) && i.quantidade > 0).findFirst();
            if (!found.isPresent()) {
                throw new ExceptionService("Existe uma reserva vinculada ao pedido, mas naoi possivel encontrar na reserva, quantidades para a grade/produto: "
                        + prin.getGradeCor().getCor() + " / " + prin.getGradeCor().getProdutoGrade().getProduto().getNome() + ". Verifique se a transferencia foi alterada manualmente.");
            }
            gi = new GradeItemNotaFiscalPropria(prin.getGradeCor());
            gi.setItemNotaFiscalPropria(it);
            gi.setDataEntradaSaida(dataEntradaSaida);
            gi.setMovimentacaoFisica(it.getModeloFiscal().getMovimentacaoFisica());

            if (found.get().quantidade >= qtd) {
                gi.setQuantidade(qtd);
                // Rounding to 6 decimals keeps repeated subtractions from leaving tiny leftovers
                // that would still count as quantity > 0.
                found.get().quantidade = ContatoFormatUtil.arrredondarNumero(found.get().quantidade - qtd, 6);
                qtd = 0;
            } else {
                gi.setQuantidade(found.get().quantidade);
                qtd = ContatoFormatUtil.arrredondarNumero(qtd - found.get().quantidade, 6);
                found.get().quantidade = 0.0;
            }
            gi.setLoteFabricacao(found.get().loteFab);
            itens.add(gi);
        } while (qtd > 0);
        gi.setQuantidade((gi.getQuantidade()) + qtd);
        return true;
    }

    /**
     * Splits the grade quantity across open lot balances. Without physical movement, or with no
     * matching lots, one line gets the whole quantity and no lot, which setDefaultLoteFab fills
     * later. Otherwise lots are taken in the order returned. Example with PEPS: 10 needed from
     * lots of 4 and 8 gives lines of 4 and 6.
     */
    private void buscaSaldoDisponivel(ItemNotaFiscalPropria it, Date dataEntradaSaida, GradeItemPedido prin, List itens) throws ExceptionService {
        ModeloFiscal m = it.getModeloFiscal();
        List saldos = new ArrayList<>();
        if (m.getMovimentacaoFisica() == 1) {
            saldos = findLotesFabricacaoAbertos(prin.getGradeCor(), it.getCentroEstoque());
        }
        List saldosLotes = new ArrayList<>();
        for (Object o : saldos) {
            SaldoEstoqueGeral sal = (SaldoEstoqueGeral) o;
            // Only lots whose unico flag equals the product's loteUnico are kept.
            if ((sal.getLoteFabricacao() != null) && sal.getLoteFabricacao().getUnico().equals(prin.getGradeCor().getProdutoGrade().getProduto().getLoteUnico())) {
                saldosLotes.add(sal);
            }
        }
        int i = 0;
        double qtdRemas = prin.getQuantidade();
        do {
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria(prin.getGradeCor());
            gi.setItemNotaFiscalPropria(it);
            gi.setDataEntradaSaida(dataEntradaSaida);
            gi.setMovimentacaoFisica(it.getModeloFiscal().getMovimentacaoFisica());
            itens.add(gi);
            if ((m.getMovimentacaoFisica() == 1) && (saldosLotes.size() > 0)) {
                SaldoEstoqueGeral sal = (SaldoEstoqueGeral) saldosLotes.get(i);
                if (qtdRemas > sal.getQuantidade()) {
                    qtdRemas -= sal.getQuantidade();
                    gi.setQuantidade(sal.getQuantidade());
                } else {
                    gi.setQuantidade(qtdRemas);
                    qtdRemas = 0;
                }
                gi.setLoteFabricacao(sal.getLoteFabricacao());
                i++;
                if ((i < saldosLotes.size())) {
                    // Without PEPS (option null or not 1), the first lot's line absorbs the whole
                    // remainder and the method returns, so that line can exceed the lot balance;
                    // with PEPS the next lot is used.
                    if ((StaticObjects.getOpcoesFaturamento().getFaturamentoPeps() == null) || (StaticObjects.getOpcoesFaturamento().getFaturamentoPeps() != 1)) {
                        gi.setQuantidade(gi.getQuantidade() + (qtdRemas));
                        return;
                    }
                } else {
                    // After the last lot, any remainder goes onto the last line.
                    gi.setQuantidade(gi.getQuantidade() + (qtdRemas));
                    return;
                }
            } else {
                gi.setQuantidade(qtdRemas);
                qtdRemas = 0;
                return;
            }
        } while (qtdRemas > 0);
    }

    /**
     * Representa uma relação entre o produto, quantidade e o lote reservado do
     * mesmo.
     */
    static class ProdQtdLoteReserva {

        /**
         * Product of the reserved quantity; entries are keyed by product and lot.
         */
        private Produto produto;
        /**
         * Lot moved by the transfer; null lots match each other when grouping.
         */
        private LoteFabricacao loteFab;
        /**
         * Remaining reserved quantity. valAndAddLotesItensResPreviamente lowers it as grade lines
         * consume it, so it is shared across all items of one note.
         */
        private Double quantidade;

    }

    /**
     * Condenses the order's stock transfers into one entry per product and lot, summing
     * quantities. Example: two transfer grades of product P in lot L with 5 and 3 units become one
     * entry P/L with 8. With no transfers the list is empty, and the reservation branches are then
     * skipped.
     */
    private List<ProdQtdLoteReserva> transfToItensReserva(Pedido pedido) {
        List<ProdQtdLoteReserva> temp = new LinkedList<>();

        if ((pedido.getTransferencias() == null) || (pedido.getTransferencias().isEmpty())) {
            return temp;
        }

        pedido.getTransferencias().forEach(transf -> {
            transf.getItemTransfCentroEstoque().forEach(item -> {
                item.getGradeItemTransCentroEst().forEach(gr -> {
                    Optional<ProdQtdLoteReserva> found = temp.stream()
                            .filter(i -> Objects.equals(i.produto, item.getProduto()) && Objects.equals(i.loteFab, gr.getLoteFabricacao()))
                            .findFirst();
                    if (found.isPresent()) {
                        ProdQtdLoteReserva get = found.get();
                        get.quantidade = get.quantidade + gr.getQuantidade();
                    } else {
                        ProdQtdLoteReserva p = new ProdQtdLoteReserva();
                        p.produto = item.getProduto();
                        p.loteFab = gr.getLoteFabricacao();
                        p.quantidade = gr.getQuantidade();
                        temp.add(p);
                    }
                });
            });
        });
        return temp;
    }

}
