/*
 * Keeps the logged user and company in static fields, along with a process-wide cache of
 * configuration records, and hands them to the rest of the client. Each option getter loads its
 * record lazily on the first read: while its static field is null it queries through Service with
 * a DAO from CoreDAOFactory or DAOFactory, keeps the first or unique row, and returns the cached
 * object on later calls. Apart from the communicator and pesquisa getters, every lookup is keyed
 * on the logged company, its company group, or its HR company, so setLogedEmpresa has to run
 * before those getters. When a row is missing or an ExceptionService occurs, each getter reacts in
 * its own way: it may show a dialog, log, throw a RuntimeException, or return null, so check each
 * getter before relying on a non-null result. The user-log interceptor is registered from
 * setLogedUsuario and getConfigLogUsuarios, and clear empties most caches when the session context
 * changes.
 */
package mentor.service;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.OpcoesCommunicator;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesCupomFiscal;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.LogListener;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.interceptor.MentorInterceptor;
import mentorcore.database.mentor.interceptor.impl.LogInterceptor;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * All members are static and there is no synchronization, so every thread in the JVM shares one
 * session context and one set of cached options.
 */
public class StaticObjects {

    /**
     * Chooses how check reacts when the faturamento, locação or transport-faturamento lookup finds
     * no row: NOTHING returns null quietly, SHOW_MESSAGE shows an info dialog and then returns
     * null, and THROW_EXCEPTION throws a RuntimeException.
     */
    public enum OpcaoGetOpcoes {

        NOTHING, THROW_EXCEPTION, SHOW_MESSAGE
    }
    /**
     * Written only by setLogedUsuario; clear leaves it untouched, so the user outlives a cache
     * reset.
     */
    private static Usuario usuario;
    /**
     * Written only by setLogedEmpresa and read by nearly every loader as the query filter; clear
     * does not reset it either.
     */
    private static Empresa empresa;
    private static EmpresaContabilidade empresaContabil;
    private static EmpresaFinanceiro empresaFinanceiro;
    private static EmpresaRh empresaRh;
    /**
     * This field is public and any caller can write it; nothing in this class reads it, and clear
     * sets it back to null.
     */
    public static Date date;
    private static OpcoesFaturamento opcoesFaturamento;
    private static OpcoesFaturamentoNFSe opcoesFaturamentoNFSE;
    private static OpcoesFaturamentoTransp opcoesFaturamentoTransp;
    private static OpcoesRelacionamento opcoesRelacionamento;
    private static OpcoesVendas opcoesVendas;
    private static OpcoesPCP opcoesPCP;
    private static Logger logger = Logger.getLogger(StaticObjects.class);
    private static OpcoesFinanceiras opcaoFinanceira;
    private static OpcoesCupomFiscal opcoesCupomFiscal;
    private static ConfigLogUsuarios configLogUsuarios;
    private static OpcoesManutencEquip opcoesManutencEquip;
    private static OpcoesCompraSuprimentos opcoesCompraSuprimentos;
    private static OpcoesContTransp opcoesContTransp;
    private static OpcoesFaturamentoManifestoCte opcoesFaturamentoManifestoCte;
    private static OpcoesCommunicator opcoesCommunicator;
    private static OpcoesPatrimonio opcoesPatrimonio;
    private static OpcoesPedidoComercio opcoesPedidoComercio;
    private static OpcoesLocacao opcoesLocacao;
    /**
     * Cached certificate configuration; clear drops it together with the
     * ConfiguracaoCertificadoSecurity state.
     */
    private static ConfiguracaoCertificado configuracoesCertificado;
    private static OpcoesInspecaoVeicular opcoesInspecaoVeicular;
    private static OpcoesGerenciais opcoesGerenciais;
    private static OpcoesPesquisa opcoesPesquisa;
    private static OpcoesESocial opcoesESocial;
    private static R1000 reinfR1000;
    private static OpcoesContabeis opcoesContabeis;
    private static NFCeOpcoes opcoesNFCe;

    /**
     * Reads the single row for the logged company through a unique-result lookup, then lets check
     * decide what an absent row means. A null result is not cached, so the next call queries
     * again. With SHOW_MESSAGE and no row, for example, every call shows the info dialog once more
     * and returns null. Only ExceptionService is turned into a RuntimeException here; the
     * RuntimeException that check throws for THROW_EXCEPTION is not an ExceptionService, so it
     * passes straight to the caller.
     */
    public static OpcoesFaturamento getOpcoesFaturamento(OpcaoGetOpcoes type) {
        if (opcoesFaturamento == null) {
            try {
                opcoesFaturamento = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getOpcoesFaturamentoDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
                check(opcoesFaturamento, type, "Opções de Faturamento");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // The exception message is appended directly after the period with no space, and
                // the original exception is not attached as the cause; it survives only in the log
                // entry above.
                throw new RuntimeException("Erro ao pesquisar as opções de Faturamento." + ex.getMessage());
            }
        }
        return opcoesFaturamento;
    }

    /**
     * This is the form most callers use: a missing row shows the info dialog and returns null
     * instead of throwing.
     */
    public static OpcoesFaturamento getOpcoesFaturamento() {
        return StaticObjects.getOpcoesFaturamento(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    /**
     * Follows the same unique-result and check pattern as getOpcoesFaturamento, but against the
     * locação DAO, so a missing row is likewise queried again on every call.
     */
    public static OpcoesLocacao getOpcoesLocacao(OpcaoGetOpcoes type) {
        if (opcoesLocacao == null) {
            try {
                opcoesLocacao = (OpcoesLocacao) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesLocacao(), "empresa", StaticObjects.getLogedEmpresa(), 0);
                check(opcoesLocacao, type, "Opções de Locação");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao pesquisar as opções de Faturamento." + ex.getMessage());
            }
        }
        return opcoesLocacao;
    }

    public static OpcoesLocacao getOpcoesLocacao() {
        return StaticObjects.getOpcoesLocacao(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    /**
     * Follows the unique-result and check pattern for the transport-billing options of the logged
     * company.
     */
    public static OpcoesFaturamentoTransp getOpcoesFaturamentoTransp(OpcaoGetOpcoes type) {
        if (opcoesFaturamentoTransp == null) {
            try {
                opcoesFaturamentoTransp = (OpcoesFaturamentoTransp) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getOpcoesFaturamentoTranspDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
                check(opcoesFaturamentoTransp, type, "Opções Faturamento transporte.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao pesquisar as opções de Faturamento de Transporte." + ex.getMessage());
            }
        }
        return opcoesFaturamentoTransp;
    }

    public static OpcoesFaturamentoTransp getOpcoesFaturamentoTransp() {
        return StaticObjects.getOpcoesFaturamentoTransp(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    /**
     * Runs a list query and keeps the first row, ignoring any others. A missing row produces an
     * info dialog and a null return. An ExceptionService produces an error dialog and also a null
     * return, so this getter never throws for those cases and the caller has to handle null.
     */
    public static OpcoesRelacionamento getOpcoesRelacionamento() {
        if (opcoesRelacionamento == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getOpcoesRelacionamentoDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesRelacionamento = (OpcoesRelacionamento) aux.get(0);
                } else {
                    DialogsHelper.showInfo("Primeiro cadastre as opções de relacionamento.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Relacionamento." + ex.getMessage());
            }
        }
        return opcoesRelacionamento;
    }

    /**
     * Uses the list query and keeps the first row. On a missing row or a query error it only shows
     * an error dialog and returns null, and because null is not cached the next call queries and
     * shows the dialog again.
     */
    public static OpcoesVendas getOpcoesVendas() {
        if (opcoesVendas == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getOpcoesVendaDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesVendas = (OpcoesVendas) aux.get(0);
                } else {
                    DialogsHelper.showError("Primeiro informe as Opções de Vendas.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Vendas." + ex.getMessage());
            }
        }
        return opcoesVendas;
    }

    /**
     * Unlike the option getters, a missing accounting company is fatal: the user sees the dialog
     * and the caller gets a RuntimeException. Since that exception is not an ExceptionService, it
     * passes the catch below without a second dialog.
     */
    public static EmpresaContabilidade getEmpresaContabil() {
        if (empresaContabil == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux == null) || (aux.isEmpty())) {
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa Contábil para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa Contábil para a empresa logada.");
                }
                // The field is assigned before initialize runs. If initialize fails, the record
                // stays cached while the caller still receives the RuntimeException from the
                // catch.
                empresaContabil = (EmpresaContabilidade) aux.get(0);
                // Runs initialize on the cached row before it is handed out, so readers get it in
                // its initialized state.
                Service.initialize(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), empresaContabil, 1);
            } catch (ExceptionService ex) {

                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa Contabilidade." + ex.getMessage());
                // On a query failure the user sees a dialog and the caller still gets an
                // exception, so this getter never returns null.
                throw new RuntimeException("Erro ao pesquisar a Empresa Contabilidade.");
            }

        }
        return empresaContabil;
    }

    /**
     * Same contract as getEmpresaContabil: it shows a dialog and throws when no financial company
     * exists for the logged company, and otherwise caches and initializes the first row.
     */
    public static EmpresaFinanceiro getEmpresaFinanceiro() {
        if (empresaFinanceiro == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaFinanceiroDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux == null) || (aux.isEmpty())) {
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa Financeira para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa Financeira para a empresa logada.");
                }
                empresaFinanceiro = (EmpresaFinanceiro) aux.get(0);
                Service.initialize(CoreDAOFactory.getInstance().getEmpresaFinanceiroDAO(), empresaFinanceiro, 1);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa Financeira." + ex.getMessage());
                throw new RuntimeException("Erro ao pesquisar a Empresa Financeira.");
            }
        }
        return empresaFinanceiro;
    }

    /**
     * Same contract as getEmpresaContabil, applied to the HR company. getOpcoesESocial depends on
     * it, so its RuntimeException also stops the eSocial lookup.
     */
    public static EmpresaRh getEmpresaRh() {
        if (empresaRh == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaRhDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux == null) || (aux.isEmpty())) {
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa RH para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa RH para a empresa logada.");
                }
                empresaRh = (EmpresaRh) aux.get(0);
                Service.initialize(CoreDAOFactory.getInstance().getEmpresaRhDAO(), empresaRh, 1);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa RH." + ex.getMessage());
                throw new RuntimeException("Erro ao pesquisar a Empresa RH.");
            }
        }
        return empresaRh;
    }

    /**
     * Keeps the first PCP row. A missing row or a query error shows an error dialog and returns
     * null. On failure the stack trace goes to standard error as well as to the logger.
     */
    public static OpcoesPCP getOpcoesPCP() {
        if (opcoesPCP == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getOpcoesPCPDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesPCP = (OpcoesPCP) aux.get(0);
                } else {
                    DialogsHelper.showError("Primeiro informe as Opções de PCP.");
                }
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de PCP." + ex.getMessage());
            }
        }
        return opcoesPCP;
    }

    /**
     * The only list-based getter that stays silent on a missing row: with no row it just returns
     * null without a dialog, and an error dialog appears only when the query itself fails.
     */
    public static OpcoesCupomFiscal getOpcoesCupomFiscal() {
        if (opcoesCupomFiscal == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getOpcoesCupomFiscalDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesCupomFiscal = (OpcoesCupomFiscal) aux.get(0);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Cupom Fiscal." + ex.getMessage());
            }
        }
        return opcoesCupomFiscal;
    }

    /**
     * A missing row leads to a dialog followed by a RuntimeException that reaches the caller. A
     * query failure, by contrast, only shows a dialog and returns null. Callers therefore have to
     * cope with both outcomes.
     */
    public static OpcoesManutencEquip getOpcoesManutencEquip() {
        if (opcoesManutencEquip == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesManutencEquip(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux == null) || (aux.isEmpty())) {
                    DialogsHelper.showError("Primeiro, cadastre as opções de Manutenção de Ativos.");
                    throw new RuntimeException("Primeiro, cadastre opções de Manutenção de Ativos.");
                }
                opcoesManutencEquip = (OpcoesManutencEquip) aux.get(0);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Manutenção de Ativos." + ex.getMessage());
            }
        }
        return opcoesManutencEquip;
    }

    /**
     * Same split as getOpcoesManutencEquip: no purchase-options row throws after the dialog, while
     * a failed query shows a dialog and yields null.
     */
    public static OpcoesCompraSuprimentos getOpcoesCompraSuprimentos() {
        if (opcoesCompraSuprimentos == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesCompraSuprimentos(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux == null) || (aux.isEmpty())) {
                    DialogsHelper.showError("Primeiro, cadastre as opções de compras.");
                    throw new RuntimeException("Primeiro, cadastre opções de compras.");
                }
                opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) aux.get(0);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de compras." + ex.getMessage());
            }
        }
        return opcoesCompraSuprimentos;
    }

    /**
     * This lookup takes its DAO from mentor.dao.DAOFactory rather than CoreDAOFactory. Otherwise
     * it follows the dialog-then-throw rule when no row exists.
     */
    public static OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSE() {
        if (opcoesFaturamentoNFSE == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOopcoesFaturamentoNFSE(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux == null) || (aux.isEmpty())) {
                    DialogsHelper.showError("Primeiro, cadastre as Opções RPS/NFSe.");
                    throw new RuntimeException("Primeiro, cadastre as Opções RPS/NFSe.");
                }
                opcoesFaturamentoNFSE = (OpcoesFaturamentoNFSe) aux.get(0);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de NFSE." + ex.getMessage());
            }
        }
        return opcoesFaturamentoNFSE;
    }

    /**
     * Loads only when nothing is cached and a company is logged, so calling it before
     * setLogedEmpresa returns null without any query. The lookup goes through the company service
     * command findLogUsuariosEmpresa, with the company passed as a request attribute.
     */
    public static ConfigLogUsuarios getConfigLogUsuarios() {
        if ((configLogUsuarios == null) && (StaticObjects.getLogedEmpresa() != null)) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // A null result is stored as null, so a later call repeats both the query and the
                // interceptor registration below.
                configLogUsuarios = (ConfigLogUsuarios) ServiceFactory.getEmpresa().execute(cq, "findLogUsuariosEmpresa");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Configuracoes para geracao do Log de Usuarios." + ex.getMessage());
            }
            // Runs even when the query failed, so the interceptor may be built with a null
            // configuration. Each pass through this branch while a user is set adds another
            // interceptor to MentorInterceptor.
            StaticObjects.startLogUsuarios();
        }
        return configLogUsuarios;
    }

    /**
     * Registers a LogInterceptor built from the current configLogUsuarios and user on the shared
     * MentorInterceptor singleton; it does nothing while no user is set. The interceptor takes
     * whatever configuration is cached at that moment. If the company is set first, the config
     * loads while no user exists, so nothing is registered yet; the later setLogedUsuario then
     * registers one interceptor using that config. If the user is set first, setLogedUsuario
     * registers an interceptor with a null config, and setLogedEmpresa then registers a second one
     * with the loaded config.
     */
    private static void startLogUsuarios() {
        if (StaticObjects.usuario != null) {
            MentorInterceptor.getInstance().addInterceptor(new LogInterceptor(new LogListener(), configLogUsuarios, StaticObjects.usuario));
        }
    }

    /**
     * This is the only way to drop the pesquisa cache, since clear leaves it alone; the next
     * getOpcoesPesquisa call then reads or creates the user's record again.
     */
    public static void reloadOpcoesPesquisa() {
        opcoesPesquisa = null;
    }

    /**
     * Keyed on the logged user, not the company. When the user has no saved row, it creates one
     * with efetuarPesquisaAuto 0 and tempoSegPesqAuto 3, saves it, and caches the returned saved
     * instance, so it never returns null for a valid user unless the query or the save raises an
     * ExceptionService.
     */
    public static OpcoesPesquisa getOpcoesPesquisa() {

        // The null check on getIdentificador has to come first, because comparing against 0L
        // unboxes the identifier and would throw a NullPointerException on null. A user that is
        // not yet persisted, with a null or zero id, gets null and nothing is created.
        if ((StaticObjects.getUsuario() == null) || (StaticObjects.getUsuario().getIdentificador() == null) || (StaticObjects.getUsuario().getIdentificador() == 0L)) {
            return null;
        }
        if (opcoesPesquisa == null) {
            try {
                opcoesPesquisa = (OpcoesPesquisa) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOOpcoesPesquisa(), "usuario", StaticObjects.getUsuario(), 0);
                if (opcoesPesquisa == null) {
                    opcoesPesquisa = new OpcoesPesquisa();
                    opcoesPesquisa.setEfetuarPesquisaAuto((short) 0);
                    opcoesPesquisa.setTempoSegPesqAuto((short) 3);
                    opcoesPesquisa.setUsuario(StaticObjects.getUsuario());
                    opcoesPesquisa = (OpcoesPesquisa) Service.simpleSave(DAOFactory.getInstance().getDAOOpcoesPesquisa(), opcoesPesquisa);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Pesquisa." + ex.getMessage());
            }
        }
        return opcoesPesquisa;
    }

    public static Usuario getUsuario() {
        return usuario;
    }

    /**
     * Storing the user immediately attempts interceptor registration with whatever log
     * configuration is cached; see startLogUsuarios for how call order matters.
     */
    public static void setLogedUsuario(Usuario aUsuario) {
        usuario = aUsuario;
        StaticObjects.startLogUsuarios();
    }

    public static Empresa getLogedEmpresa() {
        return empresa;
    }

    /**
     * Setting the company loads the user-log configuration right away. That load is skipped when a
     * configuration is already cached, so switching to company B without calling clear first keeps
     * company A's log configuration and every other cached option from A.
     */
    public static void setLogedEmpresa(Empresa aEmpresa) {
        empresa = aEmpresa;
        StaticObjects.getConfigLogUsuarios();
    }

    /**
     * Keeps the first financial-options row for the logged company. A missing row or a query error
     * only shows an error dialog and returns null.
     */
    public static OpcoesFinanceiras getOpcaoFinanceira() {
        if (opcaoFinanceira == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getOpcoesFinanceirasDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcaoFinanceira = (OpcoesFinanceiras) aux.get(0);
                } else {
                    DialogsHelper.showError("Informe as Opções Financeiras.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções financeiras." + ex.getMessage());
            }
        }
        return opcaoFinanceira;
    }

    /**
     * Filters by the company group reached through getEmpresaDados, so with no logged company, or
     * no company data, this throws a NullPointerException that the ExceptionService catch does not
     * handle.
     */
    public static OpcoesContTransp getOpcoesContTransp() {
        if (opcoesContTransp == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesContabeisTransp(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesContTransp = (OpcoesContTransp) aux.get(0);
                } else {
                    DialogsHelper.showError("Primeiro informe as Opções Contabilizacao Transportes.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Contabilizacao Transportes." + ex.getMessage());
            }
        }
        return opcoesContTransp;
    }

    /**
     * A missing row is only logged, with no dialog, and null is returned; a dialog appears only
     * when the query itself fails.
     */
    public static OpcoesFaturamentoManifestoCte getOpcoesFaturamentoManifestoCte() {
        if (opcoesFaturamentoManifestoCte == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesFaturamentoManifestoCte(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesFaturamentoManifestoCte = (OpcoesFaturamentoManifestoCte) aux.get(0);
                } else {
                    logger.error("Primeiro informe as Opções de Faturamento Manifesto Cte!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Faturamento." + ex.getMessage());
            }
        }
        return opcoesFaturamentoManifestoCte;
    }

    /**
     * The MDF-e billing options just saved on their screen, read by the next MDF-e sent (null reads
     * them again).
     */
    public static void setOpcoesFaturamentoManifestoCte(OpcoesFaturamentoManifestoCte opcoes) {
        opcoesFaturamentoManifestoCte = opcoes;
    }

    /**
     * Drops the cached options so the next getters reload them for whatever company is logged, and
     * destroys the certificate security state. The logged user and company stay set. The
     * communicator and pesquisa caches also survive a clear.
     */
    public static void clear() {
        empresaContabil = null;
        empresaFinanceiro = null;
        empresaRh = null;
        date = null;
        opcoesFaturamento = null;
        opcoesFaturamentoNFSE = null;
        opcoesFaturamentoTransp = null;
        opcoesRelacionamento = null;
        opcoesVendas = null;
        opcoesPCP = null;

        opcaoFinanceira = null;
        opcoesCupomFiscal = null;
        opcoesCompraSuprimentos = null;
        opcoesManutencEquip = null;
        configLogUsuarios = null;
        opcoesContTransp = null;
        opcoesPedidoComercio = null;
        opcoesPatrimonio = null;
        opcoesLocacao = null;
        configuracoesCertificado = null;
        opcoesInspecaoVeicular = null;
        opcoesNFCe = null;

        opcoesContabeis = null;
        opcoesGerenciais = null;
        opcoesESocial = null;
        reinfR1000 = null;
        opcoesFaturamentoManifestoCte = null;

        ConfiguracaoCertificadoSecurity.destroy();
    }

    /**
     * Reads every communicator-options row with no company filter and keeps the first one, so the
     * value is shared across companies and also survives clear. This is the only getter that
     * catches every Exception; failures are only logged and leave the cache null, so the next call
     * retries.
     */
    public static OpcoesCommunicator getOpcoesCommunicator() {
        if (opcoesCommunicator == null) {
            try {
                List opcoes = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOOpcoesCommunicator());
                opcoesCommunicator = (opcoes != null && !opcoes.isEmpty()) ? (OpcoesCommunicator) opcoes.get(0) : null;
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }

        }
        return opcoesCommunicator;
    }

    /**
     * A missing row throws a RuntimeException without a dialog, and that exception passes the
     * ExceptionService catch. A failed query shows a dialog without its message and returns null.
     */
    public static OpcoesPatrimonio getOpcoesPatrimonio() {
        if (opcoesPatrimonio == null) {
            try {
                opcoesPatrimonio = (OpcoesPatrimonio) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesPatrimonio(), "empresa", StaticObjects.getLogedEmpresa(), 0);
                if (opcoesPatrimonio == null) {
                    throw new RuntimeException("Primeiro informe as Opções patrimonio.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções de Patrimônio!");
            }
        }
        return opcoesPatrimonio;
    }

    /**
     * A missing row shows a dialog and then throws; a failed query shows a generic dialog and
     * returns null.
     */
    public static OpcoesPedidoComercio getOpcoesPedidoComercio() {
        if (opcoesPedidoComercio == null) {
            try {
                opcoesPedidoComercio = (OpcoesPedidoComercio) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesPedidoComercio(), "empresa", StaticObjects.getLogedEmpresa(), 0);
                if (opcoesPedidoComercio == null) {
                    DialogsHelper.showError("Primeiro informe as Opções pedido comercio.");
                    throw new RuntimeException("Primeiro informe as Opções pedido comercio.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções de Pedido do Comercio!");
            }
        }
        return opcoesPedidoComercio;
    }

    /**
     * Keeps the first certificate configuration for the logged company. A missing row or an
     * ExceptionService shows an error dialog and returns null.
     */
    public static ConfiguracaoCertificado getConfiguracoesCertificado() {
        if (configuracoesCertificado == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    configuracoesCertificado = (ConfiguracaoCertificado) aux.get(0);
                } else {
                    DialogsHelper.showError("Primeiro informe as Configurações de Certificado.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Configurações de Certificado." + ex.getMessage());
            }
        }
        return configuracoesCertificado;
    }

    /**
     * A missing row is only logged and null is returned; only a query error reaches the user as a
     * dialog.
     */
    public static OpcoesInspecaoVeicular getOpcoesInspecaoVeicular() {
        if (opcoesInspecaoVeicular == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesInspecaoVeicular(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesInspecaoVeicular = (OpcoesInspecaoVeicular) aux.get(0);
                } else {
                    logger.error("Primeiro informe as Opções de Inspeção Veicular");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções de Inspeção Veicular." + ex.getMessage());
            }
        }
        return opcoesInspecaoVeicular;
    }

    /**
     * Same log-only rule for a missing row as getOpcoesInspecaoVeicular, applied to the management
     * options of the logged company.
     */
    public static OpcoesGerenciais getOpcoesGerenciais() {
        if (opcoesGerenciais == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesGerenciais(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesGerenciais = (OpcoesGerenciais) aux.get(0);
                } else {
                    logger.error("Primeiro informe as Opções Gerenciais.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções Gerenciais." + ex.getMessage());
            }
        }
        return opcoesGerenciais;
    }

    /**
     * Nothing is cached here: each call passes the current company and user to
     * CompBIParamsDadosFromObj, so the result follows whatever session state is set at that
     * moment.
     */
    public static CompBIParamsDadosFromObj.DefParams[] getRepoObjects() {
        return CompBIParamsDadosFromObj.getDefParams(getLogedEmpresa(), getUsuario());
    }

    /**
     * Filters by the HR company instead of the company itself. It calls getEmpresaRh first, so
     * when no HR company exists that getter's dialog and RuntimeException end this lookup before
     * any eSocial query runs.
     */
    public static OpcoesESocial getOpcoesESocial() {
        if (opcoesESocial == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesESocial(), "empresaRh", getEmpresaRh(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesESocial = (OpcoesESocial) aux.get(0);
                } else {
                    logger.error("Primeiro informe as Opções de Faturamento");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Faturamento." + ex.getMessage());
            }
        }
        return opcoesESocial;
    }

    /**
     * Keeps the first R1000 row for the logged company. A missing row is only logged and null is
     * returned.
     */
    public static R1000 getReinfR1000() {
        if (reinfR1000 == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOR1000(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    reinfR1000 = (R1000) aux.get(0);
                } else {
                    logger.error("Primeiro preencha o registro R-1000");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o R-1000." + ex.getMessage());
            }
        }
        return reinfR1000;
    }

    /**
     * Returns at once for a non-null record, so it only acts on a missing row, and toString only
     * supplies the message text. For example, check(null, THROW_EXCEPTION, "Opções de Locação")
     * throws a RuntimeException reading "Informe as Opções de Locação", while NOTHING and any
     * value without its own case fall through and do nothing.
     */
    private static void check(Object opcoes, OpcaoGetOpcoes type, String toString) {
        if (opcoes != null) {
            return;
        }
        switch (type) {
            case SHOW_MESSAGE:
                DialogsHelper.showInfo("Informe as " + toString);
                break;
            case THROW_EXCEPTION:
                throw new RuntimeException("Informe as " + toString);
            case NOTHING:
            default:
                break;
        }
    }

    /**
     * Keeps the first accounting-options row for the logged company. A missing row is only logged;
     * a failed query shows a dialog; both cases return null.
     */
    public static OpcoesContabeis getOpcoesContabeis() {
        if (opcoesContabeis == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesContabeis(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesContabeis = (OpcoesContabeis) aux.get(0);
                } else {
                    logger.error("Primeiro informe as Opções Contabeis.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções Contabeis." + ex.getMessage());
            }
        }
        return opcoesContabeis;
    }

    /**
     * Like getOpcoesContTransp, this is keyed on the company group reached through
     * getEmpresaDados, so it needs a logged company with its data loaded or it throws a
     * NullPointerException. A missing row is only logged.
     */
    public static NFCeOpcoes getOpcoesNFCe() {
        if (opcoesNFCe == null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAONFCeOpcoes(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0, null, true);
                if ((aux != null) && (!aux.isEmpty())) {
                    opcoesNFCe = (NFCeOpcoes) aux.get(0);
                } else {
                    logger.error("Primeiro informe as Opções NFCe.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções NFCe." + ex.getMessage());
            }
        }
        return opcoesNFCe;
    }
}
