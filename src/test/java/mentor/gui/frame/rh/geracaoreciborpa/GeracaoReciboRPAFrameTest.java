/*
 * Exercises the RPA receipt screen and GeracaoReciboRPAUtilities.calcularTotalizadores against the
 * database. Each test builds its own collaborator, earlier receipts and tax tables through salvar,
 * with tables for a year that no other tabelas call uses. salvar records each object so that
 * apagar deletes them newest first after the class. Screen tests open the frame with abrir, act on
 * it inside naEdt, reach its private lookup and calculation methods by reflection, and read what
 * the screen showed from TelasTeste.MENSAGENS. Two tests call the utility directly with the
 * month's first and last day, without the screen.
 */
package mentor.gui.frame.rh.geracaoreciborpa;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.utilities.EscolherObjetoFrame;
import mentor.utilities.geracaoreciborpa.GeracaoReciboRPAUtilities;

import mentorcore.exceptions.ExceptionService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The autonomous worker's receipt (RPA) confirmed on its screen, opened from the menu: asked to,
 * it is saved with its payable title of the worker's net value, due on the payment date.
 */
public class GeracaoReciboRPAFrameTest {

    /**
     * Filled by salvar in order of creation; apagar deletes backwards so a record goes before what
     * it refers to, such as a receipt before its collaborator and that before its person.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Identifier of the receipt the first test saves through the screen; it is not in criados, so
     * apagar removes it and its title by hand.
     */
    private static Long recibo;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Null when that test did not reach its save, leaving nothing of it to delete.
        if (recibo != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                GeracaoReciboRpa r = s.get(GeracaoReciboRpa.class, recibo);
                // The title is taken from the receipt before the receipt is deleted, since the
                // receipt is the only way here to reach it.
                Titulo t = r.getTitulo();
                s.delete(r);
                if (t != null) {
                    s.delete(t);
                }
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    /**
     * Records and returns the instance saveOrUpdate gives back; callers keep that one for later
     * references.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    @Test
    public void reciboSalvoComSeuTituloAPagar() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AUTONOMO " + System.nanoTime());
        pessoa = salvar(pessoa);
        Colaborador autonomo = new Colaborador();
        autonomo.setPessoa(pessoa);
        autonomo.setEmpresa(StaticObjects.getLogedEmpresa());
        autonomo = salvar(autonomo);
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(autonomo);
        vo.setDataCadastro(new Date());
        vo.setDataPagamento(DateUtil.intToDate(2024, 7, 10));
        vo.setDescricaoServico("PINTURA");
        vo.setValorRpa(1000.0);
        // The net is given, not calculated, so the title's value must come from it: 850, not the
        // receipt's 1000.
        vo.setLiquido(850.0);
        // 1 asks confirmAction to create the title along with the receipt.
        vo.setGerarTitulo((short) 1);

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.confirmAction();
        });
        // Read off the screen's current object after confirmAction, which is where the saved
        // identifier ends up; apagar needs it.
        recibo = ((GeracaoReciboRpa) tela.getCurrentObject()).getIdentificador();

        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes the reads below come from the database rather than from
            // objects still held in the session.
            s.clear();
            Titulo t = s.get(GeracaoReciboRpa.class, recibo).getTitulo();
            return new Object[]{t.getValor(), t.getValorSaldo(), t.getPagRec(), t.getDataVencimento(), t.getPessoa().getIdentificador()};
        });
        assertEquals(850.0, (Double) lido[0], 0.000001);
        assertEquals(850.0, (Double) lido[1], 0.000001);
        assertEquals(Short.valueOf((short) 0), lido[2]);
        assertEquals(0, DateUtil.intToDate(2024, 7, 10).compareTo((Date) lido[3]));
        // The title's person is the worker's own person, not the company's.
        assertEquals(pessoa.getIdentificador(), lido[4]);
    }

    /**
     * The receipt's "Calcular" of an autonomous worker: INSS of 11% on its value; IRRF on the
     * month's receipts together (2000.00 + 1000.00 paid before) less their INSS (220.00 + 110.00),
     * 2670.00 at 7.5% less 150.00 = 50.25; net 2000.00 - 270.25. Its event is the one of the code
     * typed, the calculation type picked among the event's. Saved, the earlier receipt can't be
     * deleted any more.
     */
    @Test
    public void reciboCalculadoComOsRecibosAnterioresDoMes() throws Exception {
        tabelas(2034);
        Colaborador autonomo = autonomo("AUTONOMO CALCULO");
        // The earlier receipt of the same month, 1000 paid on day 5 with its INSS of 110 and no
        // IRRF; the month's IRRF takes it in.
        GeracaoReciboRpa anterior = recibo(autonomo, 2034, 5, 1000.0);
        anterior.setVlrInss(110.0);
        anterior.setVlrIrrf(0.0);
        anterior = salvar(anterior);
        // The receipt calculated now, 2000, paid on day 20 of the same month.
        GeracaoReciboRpa vo = recibo(autonomo, 2034, 20, 2000.0);
        Evento evento = new Evento();
        // A code built from nanoTime in a high range, so the lookup by code lands on this test's
        // event.
        evento.setCodigo(900000000L + System.nanoTime() % 100000000L);
        evento.setDescricao("SERVICO AUTONOMO");
        evento.setTipoEvento((short) 0);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(salvar(evento));
        tipo = salvar(tipo);
        // A second calculation type of the same event, which is what makes the screen offer a
        // choice.
        TipoCalculoEvento outro = new TipoCalculoEvento();
        outro.setEvento(evento);
        salvar(outro);
        // The code's event has two calculation types: the user picks the first one saved.
        TipoCalculoEvento escolhido = tipo;
        // Registered before the lookup runs: when the chooser window opens, its handler selects
        // the row of escolhido, a final copy of tipo the lambda can use, and clicks Ok.
        TelasTeste.aoAbrir(EscolherObjetoFrame.class, w -> {
            ContatoTable tabela = TelasTeste.procurar(w, ContatoTable.class);
            int linha = tabela.getObjects().indexOf(escolhido);
            tabela.setRowSelectionInterval(linha, linha);
            TelasTeste.botao(w, "Ok").doClick();
        });

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        // Private methods reached by reflection: the first looks up the event of a code, the
        // second is the calculation behind Calcular.
        Method codigo = GeracaoReciboRPAFrame.class.getDeclaredMethod("findTipoCalculoEventoPlanoSaude", Long.class);
        codigo.setAccessible(true);
        Method calcular = GeracaoReciboRPAFrame.class.getDeclaredMethod("calcularTotalizadores");
        calcular.setAccessible(true);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            // The receipt is put on the fields before the lookup and the calculation run on it.
            tela.currentObjectToScreen();
            codigo.invoke(tela, evento.getCodigo());
            calcular.invoke(tela);
        });
        GeracaoReciboRpa calculado = (GeracaoReciboRpa) tela.getCurrentObject();
        assertEquals(tipo, calculado.getTipoCalculoEvento());
        assertEquals(220.0, calculado.getVlrInss(), 0.001);
        assertEquals(2670.0, calculado.getBcIrrf(), 0.001);
        assertEquals(50.25, calculado.getVlrIrrf(), 0.001);
        assertEquals(1729.75, calculado.getLiquido(), 0.001);

        // Saving makes this the later receipt of the month; it enters criados after the earlier
        // one, so apagar deletes it first.
        naEdt(() -> tela.confirmAction());
        criados.add(tela.getCurrentObject());
        // A final copy of anterior for the lambda, since anterior was reassigned.
        GeracaoReciboRpa primeiro = anterior;
        try {
            naEdt(() -> {
                tela.setCurrentObject(primeiro);
                tela.deleteAction();
            });
            // fail throws an AssertionError, which the catch below does not take, so a delete that
            // goes through fails the test.
            fail("a receipt paid before another of the month stays");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("data de Pagamento Posterior"));
        }
    }

    /**
     * The same "Calcular" for a freight carrier (kind 2), by the company's RH settings: INSS of 11%
     * on 20% of 30000.00 (6000.00), 660.00; SEST 2% and SENAT 1% of that base, 180.00; IRRF on 10%
     * of the value less the INSS, 2340.00 at 7.5% less 150.00 = 25.50; net 29134.50.
     */
    @Test
    public void reciboDoFreteiroPelasOpcoesDoRh() throws Exception {
        tabelas(2035);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FRETEIRO CALCULO " + System.nanoTime());
        Colaborador freteiro = new Colaborador();
        freteiro.setPessoa(salvar(pessoa));
        freteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        freteiro.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 2L)));
        freteiro = salvar(freteiro);
        GeracaoReciboRpa vo = recibo(freteiro, 2035, 10, 30000.0);
        // Given the seed's salary event so the calculation has an event to work on.
        vo.setTipoCalculoEvento(eventoDoSalario());
        // Arrays let the lambda hand values back: rh[0] is the row saved with the test's
        // percentages, rh[1] a detached holder of the previous ones, and novo[0] is true when the
        // company had no RH row.
        EmpresaRh[] rh = new EmpresaRh[2];
        boolean[] novo = new boolean[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            List<EmpresaRh> rhs = s.createQuery("from EmpresaRh r where r.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
            // If the logged company has several RH rows, only the first is read and changed.
            novo[0] = rhs.isEmpty();
            rh[0] = novo[0] ? new EmpresaRh() : rhs.get(0);
            rh[1] = new EmpresaRh();
            rh[1].setPercBcFrete(rh[0].getPercBcFrete());
            rh[1].setPercFrete(rh[0].getPercFrete());
            rh[1].setPercSEST(rh[0].getPercSEST());
            rh[1].setPercSENAT(rh[0].getPercSENAT());
            rh[0].setEmpresa(StaticObjects.getLogedEmpresa());
            rh[0].setPercBcFrete(20);
            rh[0].setPercFrete(11.0);
            rh[0].setPercSEST(2.0);
            rh[0].setPercSENAT(1.0);
            s.saveOrUpdate(rh[0]);
            return null;
        });
        StaticObjects.clear();
        try {
            GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
            Method calcular = GeracaoReciboRPAFrame.class.getDeclaredMethod("calcularTotalizadores");
            calcular.setAccessible(true);
            naEdt(() -> {
                tela.setCurrentObject(vo);
                tela.currentObjectToScreen();
                calcular.invoke(tela);
            });
            GeracaoReciboRpa calculado = (GeracaoReciboRpa) tela.getCurrentObject();
            assertEquals(6000.0, calculado.getBcInss(), 0.001);
            assertEquals(660.0, calculado.getVlrInss(), 0.001);
            assertEquals(180.0, calculado.getSestSenac(), 0.001);
            assertEquals(25.5, calculado.getVlrIrrf(), 0.001);
            assertEquals(29134.5, calculado.getLiquido(), 0.001);
        } finally {
            // Runs even when an assertion fails: a row the test created is deleted, an existing
            // one gets its four previous percentages back on the merged copy.
            CoreBdUtil.getInstance().executeWork(s -> {
                EmpresaRh r = (EmpresaRh) s.merge(rh[0]);
                if (novo[0]) {
                    s.delete(r);
                } else {
                    r.setPercBcFrete(rh[1].getPercBcFrete());
                    r.setPercFrete(rh[1].getPercFrete());
                    r.setPercSEST(rh[1].getPercSEST());
                    r.setPercSENAT(rh[1].getPercSENAT());
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * The receipt's calculation counts the worker's IRRF dependents of the month: one whose
     * condition always counts, one valid through the month, and one let go within the month
     * (while valid through it); not one whose validity ends on the 15th, nor an inactive one. A
     * receipt of 3500.00: INSS 11%, 385.00; IRRF base 3500.00 - 385.00 - 3 * 189.59 = 2546.23, at
     * 7.5% less 150.00 = 40.97; net 3500.00 - 425.97 = 3074.03.
     */
    @Test
    public void reciboComOsDependentesDoMes() throws Exception {
        tabelas(2037);
        Colaborador autonomo = autonomo("AUTONOMO DEPENDENTES");
        // Condition kind 1 is the one that counts whatever the dates, kind 2 the one counted by
        // its validity.
        CondicaoDependencia sempre = new CondicaoDependencia();
        sempre.setTipoDependencia((short) 1);
        CondicaoDependencia comValidade = new CondicaoDependencia();
        comValidade.setTipoDependencia((short) 2);
        // Five dependents: kind 1 with no dates and flag 0, still counted; one valid across the
        // month; one written off within the month while valid through it; one valid only up to the
        // 15th; one with flag 0. Three count.
        dependente(autonomo, salvar(sempre), 0, null, null, null);
        dependente(autonomo, salvar(comValidade), 1, null, DateUtil.intToDate(2030, 1, 1), DateUtil.intToDate(2040, 12, 31));
        dependente(autonomo, comValidade, 1, DateUtil.intToDate(2037, 3, 10), DateUtil.intToDate(2030, 1, 1), DateUtil.intToDate(2040, 12, 31));
        dependente(autonomo, comValidade, 1, null, DateUtil.intToDate(2030, 1, 1), DateUtil.intToDate(2037, 3, 15));
        dependente(autonomo, comValidade, 0, null, DateUtil.intToDate(2030, 1, 1), DateUtil.intToDate(2040, 12, 31));
        GeracaoReciboRpa vo = recibo(autonomo, 2037, 20, 3500.0);

        // The utility is called directly with the first and last day of the receipt's month as its
        // range.
        GeracaoReciboRPAUtilities.calcularTotalizadores(vo, DateUtil.intToDate(2037, 3, 1), DateUtil.intToDate(2037, 3, 31));

        assertEquals(Short.valueOf((short) 3), vo.getNrDependentes());
        assertEquals(385.0, vo.getVlrInss(), 0.001);
        assertEquals(2546.23, vo.getBcIrrf(), 0.001);
        // 2546.23 × 7.5% − 150 is 40.96725, so the IRRF is compared to 40.97 within half a cent,
        // while the net must match 3500 − 385 − 40.97 to 0.001.
        assertEquals(40.97, vo.getVlrIrrf(), 0.005);
        assertEquals(3074.03, vo.getLiquido(), 0.001);
    }

    /**
     * A second receipt of the month after one with IRRF withheld: 2500.00 paid before, INSS 275.00
     * and IRRF 16.88; 500.00 now, INSS 55.00; IRRF on 3000.00 less 330.00, 2670.00 at 7.5% less
     * 150.00 = 50.25, less the 16.88 already withheld = 33.37.
     */
    @Test
    public void irrfDoMesDescontaOJaRetido() throws Exception {
        tabelas(2036);
        Colaborador autonomo = autonomo("AUTONOMO IRRF RETIDO");
        // 16.88 is what the table gives this receipt alone: 2500 − 275 = 2225, and 2225 × 7.5% −
        // 150 = 16.875.
        GeracaoReciboRpa anterior = recibo(autonomo, 2036, 5, 2500.0);
        anterior.setVlrInss(275.0);
        anterior.setVlrIrrf(16.88);
        salvar(anterior);
        GeracaoReciboRpa vo = recibo(autonomo, 2036, 20, 500.0);

        GeracaoReciboRPAUtilities.calcularTotalizadores(vo, DateUtil.intToDate(2036, 3, 1), DateUtil.intToDate(2036, 3, 31));

        // The base is the month's value less the month's INSS, 3000 − 330, not this receipt's 500
        // − 55, which would fall in the free band.
        assertEquals(2670.0, vo.getBcIrrf(), 0.001);
        assertEquals(33.37, vo.getVlrIrrf(), 0.001);
    }

    /**
     * "Informar Imposto Manual" checked on a receipt in edition lets its INSS be typed, which its
     * "Calcular" keeps: 200.00 typed on 3000.00 (the table's 11% would be 330.00); the IRRF still
     * on the value less the INSS of the table, 2670.00 at 7.5% less 150.00 = 50.25; net 3000.00 -
     * 250.25 = 2749.75.
     */
    @Test
    public void inssInformadoManualmenteMantidoNoCalculo() throws Exception {
        tabelas(2038);
        GeracaoReciboRpa vo = recibo(autonomo("AUTONOMO INSS MANUAL"), 2038, 10, 3000.0);
        vo.setTipoCalculoEvento(eventoDoSalario());

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        naEdt(() -> {
            // Novo first, then the receipt, so the screen is in the state in which a receipt is
            // edited.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            ContatoDoubleTextField inss = TelasTeste.campo(tela, "txtValorInss");
            ((AbstractButton) TelasTeste.campo(tela, "chcInformarImpManual")).doClick();
            // The INSS field is enabled once the check box has been ticked.
            assertTrue(inss.isEnabled());
            inss.setDouble(200.0);
            ((AbstractButton) TelasTeste.campo(tela, "btnApurarValores")).doClick();
        });
        GeracaoReciboRpa calculado = (GeracaoReciboRpa) tela.getCurrentObject();
        assertEquals(TelasTeste.MENSAGENS.toString(), 200.0, calculado.getVlrInss(), 0.001);
        assertEquals(50.25, calculado.getVlrIrrf(), 0.001);
        assertEquals(2749.75, calculado.getLiquido(), 0.001);
    }

    /**
     * Leaving the registration field empty looks nothing up and says nothing; leaving it with text
     * that is not a number says so and clears the field.
     */
    @Test
    public void registroVazioOuNaoNumericoAoSairDoCampo() throws Exception {
        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        ContatoTextField registro = TelasTeste.campo(tela, "txtIdColaborador");
        // Cleared so the list holds only what this test's focus changes show.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            registro.setText("");
            // focusLost is called directly with a built event, so no real focus change is needed.
            tela.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
        });
        assertEquals("[]", TelasTeste.MENSAGENS.toString());
        naEdt(() -> {
            registro.setText("ABC");
            tela.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
        });
        assertEquals("[Numero de registro invalido: ABC]", TelasTeste.MENSAGENS.toString());
        assertEquals("", registro.getText());
    }

    /**
     * "Calcular" on a new receipt with no collaborator asks for one.
     */
    @Test
    public void calcularSemColaboradorPedeOColaborador() throws Exception {
        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((AbstractButton) TelasTeste.campo(tela, "btnApurarValores")).doClick();
        });
        assertEquals("[Primeiro, informe o colaborador]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * "Calcular" on a receipt with no event asks for it and calculates nothing.
     */
    @Test
    public void calcularSemEventoNaoCalcula() throws Exception {
        tabelas(2039);
        GeracaoReciboRpa vo = recibo(autonomo("AUTONOMO SEM EVENTO"), 2039, 10, 3000.0);

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        // Cleared so the compared list holds only the message of this Calcular.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            ((AbstractButton) TelasTeste.campo(tela, "btnApurarValores")).doClick();
        });
        assertEquals("[Primeiro, informe o evento do RPA]", TelasTeste.MENSAGENS.toString());
        assertNull(((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValorInss")).getDouble());
    }

    /**
     * A receipt's collaborator, then a registration number that no collaborator has: the error
     * clears the collaborator, whom "Calcular" then asks for.
     */
    @Test
    public void registroInexistenteDesfazOColaborador() throws Exception {
        GeracaoReciboRpa vo = recibo(autonomo("AUTONOMO TROCADO"), 2039, 12, 3000.0);
        vo.setTipoCalculoEvento(eventoDoSalario());

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        ContatoTextField registro = TelasTeste.campo(tela, "txtIdColaborador");
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            // A registration number from nanoTime, taken to be held by no collaborator.
            registro.setText(String.valueOf(System.nanoTime()));
            tela.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
            // Cleared after the lookup's own error, so only Calcular's message is compared.
            TelasTeste.MENSAGENS.clear();
            ((AbstractButton) TelasTeste.campo(tela, "btnApurarValores")).doClick();
        });
        assertEquals("[Primeiro, informe o colaborador]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * A receipt's event, then an event code that no event has: the error clears the event, which
     * "Calcular" then asks for.
     */
    @Test
    public void codigoDeEventoInexistenteDesfazOEvento() throws Exception {
        GeracaoReciboRpa vo = recibo(autonomo("AUTONOMO EVENTO TROCADO"), 2039, 14, 3000.0);
        vo.setTipoCalculoEvento(eventoDoSalario());

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        ContatoLongTextField codigo = TelasTeste.campo(tela, "txtCodEvento");
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            // A code taken to belong to no event.
            codigo.setLong(7777777777L);
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            TelasTeste.MENSAGENS.clear();
            ((AbstractButton) TelasTeste.campo(tela, "btnApurarValores")).doClick();
        });
        assertEquals("[Primeiro, informe o evento do RPA]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * "Novo" after a receipt was shown leaves no collaborator chosen: "Calcular" asks for one.
     */
    @Test
    public void novoReciboNaoHerdaOColaborador() throws Exception {
        GeracaoReciboRpa vo = recibo(autonomo("AUTONOMO ANTERIOR"), 2039, 16, 3000.0);

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            TelasTeste.MENSAGENS.clear();
            // Novo while a receipt with a collaborator is shown.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((AbstractButton) TelasTeste.campo(tela, "btnApurarValores")).doClick();
        });
        assertEquals("[Primeiro, informe o colaborador]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * Saves one dependent with the given condition, active flag, write-off date and validity
     * range; a null date leaves that field unset.
     */
    private static void dependente(Colaborador c, CondicaoDependencia condicao, int ativo, Date baixa, Date inicio, Date fim) throws Exception {
        DependenteColaborador d = new DependenteColaborador();
        d.setColaborador(c);
        d.setCondicaoDependente(condicao);
        d.setAtivo(ativo);
        d.setDataBaixa(baixa);
        d.setDataInicial(inicio);
        d.setDataFinal(fim);
        salvar(d);
    }

    /**
     * The INSS table of the year (11% up to 7000.00) and its IRRF table (free up to 2000.00, 7.5%
     * less 150.00 up to 3000.00, 27.5% less 869.36 above).
     */
    private static void tabelas(int ano) throws Exception {
        // One table for the whole year with a single 11% band up to 7000, also its ceiling, so
        // every receipt here pays 11% of its INSS base.
        TabelaINSS inss = new TabelaINSS();
        inss.setDataInicial(DateUtil.intToDate(ano, 1, 1));
        inss.setDataFinal(DateUtil.intToDate(ano, 12, 31));
        inss.setVrLimiteMaximoInss(7000.0);
        ItemTabelaINSS faixaInss = new ItemTabelaINSS();
        faixaInss.setIndice(1.0);
        faixaInss.setAliquotaInss(11.0);
        faixaInss.setValorAte(7000.0);
        faixaInss.setTabelaINSS(inss);
        inss.setItensTabelaINSS(new ArrayList<>(Arrays.asList(faixaInss)));
        salvar(inss);
        TabelaIRRF irrf = new TabelaIRRF();
        irrf.setDataInicial(DateUtil.intToDate(ano, 1, 1));
        irrf.setDataFinal(DateUtil.intToDate(ano, 12, 31));
        // Deducted per dependent; the dependents test takes it three times, 3 × 189.59 = 568.77.
        irrf.setVrDeducaoPorDependente(189.59);
        irrf.setVrMinimoADescontar(10.0);
        irrf.setItensTabela(new ArrayList<>());
        // Each row is an upper limit, a rate and a deduction; the last band ends at 99999999,
        // above any value used here.
        for (double[] f : new double[][]{{2000.0, 0.0, 0.0}, {3000.0, 7.5, 150.0}, {99999999.0, 27.5, 869.36}}) {
            ItemTabelaIRRF i = new ItemTabelaIRRF();
            i.setValorAte(f[0]);
            i.setAliquota(f[1]);
            i.setVrDeducao(f[2]);
            i.setTabelaIRRF(irrf);
            irrf.getItensTabela().add(i);
        }
        salvar(irrf);
    }

    /**
     * The seed's salary event (code 1), the event a receipt calculated on the screen carries.
     */
    private static TipoCalculoEvento eventoDoSalario() throws Exception {
        // join fetch loads the event in the same query so it can be read after the session ends;
        // setMaxResults(1) keeps uniqueResult from failing when several types share the event.
        return CoreBdUtil.getInstance().executeWork(s -> (TipoCalculoEvento) s.createQuery(
                "select t from TipoCalculoEvento t join fetch t.evento e where e.codigo = 1").setMaxResults(1).uniqueResult());
    }

    /**
     * A saved collaborator of the logged company of the kind an RPA is for, by its code (1) as the
     * other payroll tests make it.
     */
    private static Colaborador autonomo(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome + " " + System.nanoTime());
        Colaborador autonomo = new Colaborador();
        autonomo.setPessoa(salvar(pessoa));
        autonomo.setEmpresa(StaticObjects.getLogedEmpresa());
        autonomo.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 1L)));
        return salvar(autonomo);
    }

    /**
     * The receipts of one year all fall in the same month, with the payroll period on day 1 and
     * payment on the given day, so those of one worker and year are taken together; the three
     * flags start at 0.
     */
    private static GeracaoReciboRpa recibo(Colaborador autonomo, int ano, int dia, double valor) {
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(autonomo);
        vo.setDataCadastro(new Date());
        vo.setPeriodoFolha(DateUtil.intToDate(ano, 3, 1));
        vo.setDataPagamento(DateUtil.intToDate(ano, 3, dia));
        vo.setValorRpa(valor);
        vo.setLancado((short) 0);
        vo.setGerarTitulo((short) 0);
        vo.setInformarImpostoManual((short) 0);
        return vo;
    }
}
