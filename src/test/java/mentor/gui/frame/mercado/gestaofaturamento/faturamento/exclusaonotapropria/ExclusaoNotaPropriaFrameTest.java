/*
 * Tests the own-note exclusion screen against the database. Notes and the rows tied to them are
 * saved directly, an ExclusaoNotaPropria for a series and number range is set as the screen's
 * current object, and confirmAction runs on the event thread. entrar makes sure the logged company
 * has billing options, financial options and a financial company, records the ones it creates in
 * CRIADAS, and logs in again after StaticObjects.clear; limpar deletes those rows afterwards.
 * Tests that swap the certificate held by StaticObjects put the previous one back in finally, and
 * each test deletes the rows it saved.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The exclusion of own notes confirmed on its screen opened from the menu: the notes of the
 * series and number range are deleted, the boletos of their titles kept without the title, a
 * note outside the range kept, and the exclusion saved; for NF-e (model 55) with the company's
 * certificate the range is also voided at the authority (the SEFAZ stand-in) and the voiding kept.
 */
public class ExclusaoNotaPropriaFrameTest {

    /**
     * Holds only the rows entrar created. Rows the company already had are never touched by
     * limpar.
     */
    private static final List<Object> CRIADAS = new ArrayList<>();

    /**
     * The company's billing and financial options and its financial company, made when it has
     * none.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // Each class is queried by its simple name and filled through reflection with setEmpresa,
        // so one loop serves all three. Each class therefore needs an empresa property and a
        // setEmpresa(Empresa) method.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{new OpcoesFaturamento(), new OpcoesFinanceiras(), new EmpresaFinanceiro()}) {
                if (s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                    o.getClass().getMethod("setEmpresa", Empresa.class).invoke(o, StaticObjects.getLogedEmpresa());
                    s.save(o);
                    CRIADAS.add(o);
                }
            }
            return null;
        });
        // The static objects are cleared and the login is repeated after the inserts, so the
        // session is set up again with the options now present.
        StaticObjects.clear();
        TelasTeste.entrar();
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADAS) {
                // merge attaches the object saved in another session to this one before it is
                // deleted.
                s.delete(s.merge(o));
            }
            return null;
        });
        CRIADAS.clear();
        // Cleared so that no static object loaded by these tests outlives the class.
        StaticObjects.clear();
    }

    /**
     * Builds an unsaved note of the logged company in series 7, the series every exclusion here
     * uses. It is dated now and has an empty, growable payment list that callers add to.
     */
    private static NotaFiscalPropria nota(ModeloDocFiscal modelo, int numero) {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setModeloDocFiscal(modelo);
        n.setSerie("7");
        n.setNumeroNota(numero);
        n.setDataEmissaoNota(new Date());
        n.setInfPagamentoNfPropria(new ArrayList<>());
        return n;
    }

    @Test
    public void notasDaFaixaExcluidasComOsBoletosSoltos() throws Exception {
        ModeloDocFiscal modelo = semeado(ModeloDocFiscal.class, "codigo", "1B");
        // The range runs from 99100 to 99102: note 99101 lies inside it and must go, while 99103
        // lies outside and must stay.
        NotaFiscalPropria dentro = nota(modelo, 99101);
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(dentro);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setValor(80.0);
        // Both sides of the payment-title link are set, and the payment sits in the note's list.
        // Only dentro, fora and boleto are saved below; the payment and the title are reached
        // through the note.
        titulo.setInfPagamentoNfPropria(pagamento);
        pagamento.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        dentro.getInfPagamentoNfPropria().add(pagamento);
        NotaFiscalPropria fora = nota(modelo, 99103);
        BoletoTitulo boleto = new BoletoTitulo();
        boleto.setTitulo(titulo);
        CoreBdUtil.getInstance().executeWork(s -> {
            // The note is saved before the boleto, which references the title reached through that
            // note.
            for (Object o : new Object[]{dentro, fora, boleto}) {
                s.save(o);
            }
            return null;
        });
        ExclusaoNotaPropria exclusao = new ExclusaoNotaPropria();
        exclusao.setEmpresa(StaticObjects.getLogedEmpresa());
        exclusao.setModeloDocFiscal(modelo);
        exclusao.setSerie("7");
        exclusao.setNumeroInicial(99100L);
        exclusao.setNumeroFinal(99102L);
        exclusao.setMotivo("NOTAS NAO EMITIDAS");
        // A certificate of type 5 (no Sefaz) leaves the notes to the block-date check alone.
        ConfiguracaoCertificado anterior = StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado();
        ConfiguracaoCertificado semSefaz = new ConfiguracaoCertificado();
        semSefaz.setTipoCertificado((short) 5);
        StaticObjects.getOpcoesFaturamento().setConfiguracaoCertificado(semSefaz);
        // A one-slot array through which the event-thread lambda hands the saved exclusion to the
        // assertions and to the finally block.
        Object[] salva = new Object[1];
        try {
            ExclusaoNotaPropriaFrame tela = abrir(ExclusaoNotaPropriaFrame.class);
            // The exclusion as the screen builds it, confirmed as its Salvar does.
            naEdt(() -> {
                tela.setCurrentObject(exclusao);
                tela.confirmAction();
                salva[0] = tela.getCurrentObject();
            });
            // The messages are the failure text, so a refused confirm shows its reason.
            assertNotNull(TelasTeste.MENSAGENS.toString(), ((ExclusaoNotaPropria) salva[0]).getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                assertNull(s.get(NotaFiscalPropria.class, dentro.getIdentificador()));
                assertNotNull("outside the range", s.get(NotaFiscalPropria.class, fora.getIdentificador()));
                // get must still find the boleto; only its title reference is null.
                assertNull("the boleto stays, without the title", s.get(BoletoTitulo.class, boleto.getIdentificador()).getTitulo());
                return null;
            });
        } finally {
            // The certificate is restored first, whatever happened, because StaticObjects is
            // shared with the later tests.
            StaticObjects.getOpcoesFaturamento().setConfiguracaoCertificado(anterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                if (salva[0] != null && ((ExclusaoNotaPropria) salva[0]).getIdentificador() != null) {
                    s.delete(s.get(ExclusaoNotaPropria.class, ((ExclusaoNotaPropria) salva[0]).getIdentificador()));
                }
                // The boleto is deleted and flushed before the title and the notes. Each of those
                // is deleted only if it is still there, since a successful exclusion has already
                // removed the inside note.
                s.delete(s.get(BoletoTitulo.class, boleto.getIdentificador()));
                s.flush();
                for (Object o : new Object[]{s.get(Titulo.class, titulo.getIdentificador()), s.get(NotaFiscalPropria.class, dentro.getIdentificador()),
                    s.get(NotaFiscalPropria.class, fora.getIdentificador())}) {
                    if (o != null) {
                        s.delete(o);
                    }
                }
                return null;
            });
        }
    }

    @Test
    public void faixaDeNFeExcluidaEInutilizadaNaSefaz() throws Exception {
        // A second issuing company is set up through FiscalTeste with its own certificate, and
        // billing options with environment type 2 are saved for it.
        FiscalTeste.preparar();
        Empresa emissora = FiscalTeste.empresa("11222333000181");
        ConfiguracaoCertificado certificado = FiscalTeste.certificado("11222333000181");
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        opcoes.setEmpresa(emissora);
        opcoes.setTipoAmbiente((short) 2);
        opcoes.setConfiguracaoCertificado(certificado);
        salvar(opcoes);
        ModeloDocFiscal modelo = semeado(ModeloDocFiscal.class, "codigo", "55");
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setEmpresa(emissora);
        periodo.setTipoEmissaoNfe(semeado(TipoEmissaoNFe.class, "codigo", 1));
        // A note the authority does not know (its situation, asked before the deletion, is 217).
        NotaFiscalPropria nota = nota(modelo, 99201);
        nota.setEmpresa(emissora);
        // The period is saved here and set on both the note and the exclusion. The voiding's
        // emission type code is later checked against the code 1 given to it above.
        nota.setPeriodoEmissaoNFe(salvar(periodo));
        // The key is built by FiscalTeste.chave from the same company document, model and number
        // as the note.
        nota.setChaveNFE(FiscalTeste.chave("11222333000181", "55", 99201, 99201));
        salvar(nota);
        ExclusaoNotaPropria exclusao = new ExclusaoNotaPropria();
        exclusao.setEmpresa(emissora);
        exclusao.setDataCadastro(new Date());
        exclusao.setPeriodo(new Date());
        exclusao.setModeloDocFiscal(modelo);
        exclusao.setPeriodoEmissaoNFe(periodo);
        exclusao.setSerie("7");
        exclusao.setNumeroInicial(99200L);
        exclusao.setNumeroFinal(99202L);
        exclusao.setMotivo("NUMERACAO PULADA POR ERRO DO SISTEMA");
        ConfiguracaoCertificado anterior = StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado();
        StaticObjects.getOpcoesFaturamento().setConfiguracaoCertificado(certificado);
        // Cleared so the assertion after the confirm sees only this confirm's messages.
        TelasTeste.MENSAGENS.clear();
        Object[] salva = new Object[1];
        try {
            ExclusaoNotaPropriaFrame tela = abrir(ExclusaoNotaPropriaFrame.class);
            // The exclusion read from the screen, which builds its voiding, and confirmed as Salvar does.
            naEdt(() -> {
                tela.setCurrentObject(exclusao);
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                tela.confirmAction();
                salva[0] = tela.getCurrentObject();
            });
            // The messages must hold both "102 - " and a protocol. The whole text serves as the
            // failure message.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("102 - ") && TelasTeste.MENSAGENS.toString().contains("Protocolo: "));
            CoreBdUtil.getInstance().executeWork(s -> {
                ExclusaoNotaPropria e = s.get(ExclusaoNotaPropria.class, ((ExclusaoNotaPropria) salva[0]).getIdentificador());
                InutilizacaoNumeracaoNFe i = e.getInutilizacaoNumNfe();
                // The stored voiding must be marked as sent. Its range, series, reason and
                // emission type code are joined into one string and compared at once.
                assertEquals(Short.valueOf((short) 1), i.getEnviado());
                assertEquals("99200 99202 7 NUMERACAO PULADA POR ERRO DO SISTEMA 1", i.getNumeroInicial() + " " + i.getNumeroFinal() + " " + i.getSerie() + " "
                        + i.getJustificativa() + " " + i.getTipoEmissaoNFe().getCodigo());
                assertNull(s.get(NotaFiscalPropria.class, nota.getIdentificador()));
                return null;
            });
        } finally {
            StaticObjects.getOpcoesFaturamento().setConfiguracaoCertificado(anterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                // Null when the confirm failed before the exclusion got an identifier.
                ExclusaoNotaPropria e = salva[0] == null || ((ExclusaoNotaPropria) salva[0]).getIdentificador() == null ? null : s.get(ExclusaoNotaPropria.class, ((ExclusaoNotaPropria) salva[0]).getIdentificador());
                if (e != null) {
                    s.delete(e);
                }
                if (s.get(NotaFiscalPropria.class, nota.getIdentificador()) != null) {
                    s.delete(s.get(NotaFiscalPropria.class, nota.getIdentificador()));
                }
                // Flushed before the period is deleted, because the exclusion and the note removed
                // above pointed to it.
                s.flush();
                s.delete(s.get(PeriodoEmissaoNFe.class, periodo.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * The initial note searched for an exclusion dated this month: one issued two months before
     * is refused, its number not taken.
     */
    @Test
    public void notaDeOutroMesRecusada() throws Exception {
        ModeloDocFiscal modelo = semeado(ModeloDocFiscal.class, "codigo", "1B");
        // The same number as in the NF-e test but model 1B. It is dated two months back, so it
        // falls outside an exclusion dated this month.
        NotaFiscalPropria antiga = nota(modelo, 99201);
        antiga.setDataEmissaoNota(DateUtil.nextMonth(new Date(), -2));
        CoreBdUtil.getInstance().executeWork(s -> s.save(antiga));
        TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "identificador", antiga.getIdentificador());
        try {
            ExclusaoNotaPropriaFrame tela = abrir(ExclusaoNotaPropriaFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // The order is Novo, then the exclusion date set to today, then the search,
                // because the refusal compares the note's emission period with that date.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtData")).setDate(new Date());
                ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarNrInicial")).doClick();
            });
            assertEquals(Arrays.asList("A data da emissão da nota deve estar no mesmo período da exclusao."), TelasTeste.MENSAGENS);
            // The refused note leaves the initial number empty.
            assertNull(((ContatoLongTextField) TelasTeste.campo(tela, "txtNrInicial")).getLong());
            // Cancelar drops the half-filled new record before the finally block deletes the note.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // merge is needed because the note was saved in another session.
                s.delete(s.merge(antiga));
                return null;
            });
        }
    }

    /**
     * The exclusion of a note of a blocked date, confirmed as Salvar does: refused with the
     * reason, and the note kept.
     */
    @Test
    public void notaDeDataBloqueadaRecusada() throws Exception {
        ModeloDocFiscal modelo = semeado(ModeloDocFiscal.class, "codigo", "1B");
        NotaFiscalPropria nota = nota(modelo, 99301);
        BloqueioNotaFiscalPropria bloqueio = new BloqueioNotaFiscalPropria();
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        // The block runs from yesterday to tomorrow, so a note issued now falls inside it.
        bloqueio.setDataInicial(DateUtil.previousDays(new Date(), 1));
        bloqueio.setDataFinal(DateUtil.nextDays(new Date(), 1));
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(nota);
            return s.save(bloqueio);
        });
        ExclusaoNotaPropria exclusao = new ExclusaoNotaPropria();
        exclusao.setEmpresa(StaticObjects.getLogedEmpresa());
        exclusao.setModeloDocFiscal(modelo);
        exclusao.setSerie("7");
        exclusao.setNumeroInicial(99300L);
        exclusao.setNumeroFinal(99302L);
        exclusao.setMotivo("NOTAS NAO EMITIDAS");
        ConfiguracaoCertificado anterior = StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado();
        ConfiguracaoCertificado semSefaz = new ConfiguracaoCertificado();
        semSefaz.setTipoCertificado((short) 5);
        StaticObjects.getOpcoesFaturamento().setConfiguracaoCertificado(semSefaz);
        // The ExceptionService is caught inside the lambda, and its message is carried out through
        // this slot.
        String[] erro = new String[1];
        try {
            ExclusaoNotaPropriaFrame tela = abrir(ExclusaoNotaPropriaFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(exclusao);
                try {
                    tela.confirmAction();
                } catch (ExceptionService ex) {
                    erro[0] = ex.getMessage();
                }
            });
            // String.valueOf turns a missing error into the text "null", so the check fails with
            // that message instead of a NullPointerException.
            assertTrue(String.valueOf(erro[0]), String.valueOf(erro[0]).contains("A nota fiscal nr: 99301 não pode ser excluida pois a data já foi bloqueada."));
            // The refused exclusion deleted nothing.
            assertNotNull(CoreBdUtil.getInstance().executeWork(s -> s.get(NotaFiscalPropria.class, nota.getIdentificador())));
        } finally {
            StaticObjects.getOpcoesFaturamento().setConfiguracaoCertificado(anterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                // The block goes first, then the note, each merged into this session before it is
                // deleted.
                s.delete(s.merge(bloqueio));
                s.delete(s.merge(nota));
                return null;
            });
        }
    }
}
