/*
 * Tests of the readings screen against the database, through the screen's save and validation
 * methods. Each test saves its own asset and control point type, stores a first reading through
 * ColetaUtilities, opens the frame with TelasTeste.abrir and calls saveColetas or
 * isValidBeforeSave on the Swing event thread through naEdt. It then reads the result back in a
 * freshly cleared session, so the values come from the database. Entities made along the way go
 * into criados and are deleted in reverse at the end. Readings link to each other, so they are
 * always unlinked and flushed before any is deleted. TelasTeste.MENSAGENS collects the messages
 * shown and is cleared right before each checked call.
 */
package mentor.gui.frame.manutencequipamentos.coleta;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The readings of an asset's control point saved on their screen, opened from the menu: a new
 * reading follows the last one, numbered after it, with the growth since it added to the
 * accumulated value, and the last one points on to it; the accumulative maintenance plan of the
 * asset takes the reading and its growth, and warns past its alert limit; past its limit, it
 * generates the plan's service order.
 */
public class ColetaFrameTest {

    /**
     * Entities saved by the tests, in order of creation; apagar deletes them from the last back to
     * the first, so an entity that refers to an earlier one goes before it.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Asset of the first test, static so apagar can find its readings, which are not in criados
     * and are removed by query instead.
     */
    private static Equipamento ativo;

    @BeforeClass
    public static void entrar() throws Exception {
        // Runs the shared login once for the class, before any screen is opened by abrir.
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Null when the first test never saved its asset; then it has no readings to remove.
        if (ativo != null) {
            // Readings point at one another as previous and next, so every link is cleared and
            // flushed first; only then are the rows deleted, and none is deleted while another
            // still refers to it.
            CoreBdUtil.getInstance().executeWork(s -> {
                List<Coleta> coletas = s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", ativo).list();
                for (Coleta c : coletas) {
                    c.setColetaAnterior(null);
                    c.setColetaPosterior(null);
                }
                s.flush();
                for (Coleta c : coletas) {
                    s.delete(c);
                }
                return null;
            });
        }
        // Walking backwards deletes later entities, such as control point types, before the asset
        // saved earlier.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void novaColetaSegueAUltimaEAcumula() throws Exception {
        // The first reading is valued 100 with number 1 and accumulated 0; the screen saves a
        // later one of 160, which must become number 2, point back to the first, accumulate 160 -
        // 100 + 0 = 60, and be the first one's next.
        Equipamento e = new Equipamento();
        // The nanoTime suffix keeps the asset's name distinct from those of earlier runs.
        e.setNome("TRATOR " + System.nanoTime());
        ativo = (Equipamento) new CoreBaseDAO().saveOrUpdate(e);
        criados.add(ativo);
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HORIMETRO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoPontoControle tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        criados.add(tipo);
        // The first reading, as the asset's registration makes it.
        Coleta primeira = ColetaUtilities.createColeta(ativo, tipo);
        primeira.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
        primeira.setValorColeta(100);
        primeira.setValorAcumulado(0);
        primeira.setNumeroColeta(1L);
        // Reassigned to the saved instance, whose identifier is read after the screen's save.
        primeira = ColetaUtilities.saveColeta(primeira);

        ColetaFrame tela = abrir(ColetaFrame.class);
        // Only asset, type, date and value are set; the number, the accumulated value and the
        // links are left for the screen to fill.
        Coleta nova = ColetaUtilities.createColeta(ativo, tipo);
        nova.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
        nova.setValorColeta(160);
        // The list is copied into an ArrayList so saveColetas gets a list it can change, unlike
        // the fixed-size one from Arrays.asList.
        naEdt(() -> tela.saveColetas(new ArrayList<>(Arrays.asList(nova))));

        // Copied to a local because primeira is reassigned above and so cannot be captured by the
        // lambda.
        Long idPrimeira = primeira.getIdentificador();
        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session drops any cached instance, so the values are the ones stored in
            // the database.
            s.clear();
            // Newest reading of the asset by date, one row at most; that is the screen's reading,
            // dated after the first.
            Coleta ultima = (Coleta) s.createQuery("from Coleta c where c.ativo = :a order by c.dataHoraColeta desc").setEntity("a", ativo).setMaxResults(1).uniqueResult();
            return new Object[]{ultima.getNumeroColeta(), ultima.getColetaAnterior().getIdentificador(), ultima.getValorAcumulado(),
                s.get(Coleta.class, idPrimeira).getColetaPosterior().getIdentificador(), ultima.getIdentificador()};
        });
        assertEquals(Long.valueOf(2), lido[0]);
        assertEquals(idPrimeira, lido[1]);
        // The accumulated value is the growth 160 - 100 added to the first reading's 0.
        assertEquals(Integer.valueOf(60), lido[2]);
        // The first reading's next is the screen's reading: both identifiers must match.
        assertEquals(lido[4], lido[3]);
    }

    @Test
    public void planoAcumulativoDoAtivoSomaOCrescimentoEAvisaNoLimiteDeAlerta() throws Exception {
        // Plan values: limit 10000, alert limit 500; the asset starts with 300 accumulated and a
        // last maintenance value of 1000.
        TipoControle acumulativo = acumulativo();
        Equipamento e = new Equipamento();
        e.setNome("CAMINHAO " + System.nanoTime());
        Equipamento caminhao = (Equipamento) new CoreBaseDAO().saveOrUpdate(e);
        criados.add(caminhao);
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("ODOMETRO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoPontoControle tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        criados.add(tipo);
        Coleta primeira = ColetaUtilities.createColeta(caminhao, tipo);
        primeira.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
        primeira.setValorColeta(1000);
        primeira.setValorAcumulado(0);
        primeira.setNumeroColeta(1L);
        ColetaUtilities.saveColeta(primeira);
        AtivoDataUltimaManutencao item = new AtivoDataUltimaManutencao();
        item.setAtivo(caminhao);
        item.setValorAcumulado(300);
        item.setValorUltimaManutencao(1000);
        PlanoManutencaoAtivo p = new PlanoManutencaoAtivo();
        p.setDescricao("TROCA DE OLEO");
        p.setTipoControle(acumulativo);
        p.setTipoPontoControle(tipo);
        p.setLimite(10000);
        p.setLimiteAlerta(500);
        // The asset's entry is saved first, and the saved instance goes into the plan's list.
        p.setAtivos(new ArrayList<>(Arrays.asList((AtivoDataUltimaManutencao) new CoreBaseDAO().saveOrUpdate(item))));
        PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) new CoreBaseDAO().saveOrUpdate(p);
        // The finally removes the plan and the readings even when an assertion fails; the plan is
        // deleted there, before apagar deletes the type and the asset it refers to.
        try {
            ColetaFrame tela = abrir(ColetaFrame.class);
            Coleta nova = ColetaUtilities.createColeta(caminhao, tipo);
            nova.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
            // A growth of 1250 - 1000 = 250 on the plan's type brings 300 to 550: past the alert
            // limit of 500, far under the limit of 10000.
            nova.setValorColeta(1250);
            // A reading of another control point of the asset, taken with it, is not the plan's.
            TipoPontoControle h = new TipoPontoControle();
            h.setDescricao("HORIMETRO");
            h.setEmpresa(StaticObjects.getLogedEmpresa());
            TipoPontoControle outroTipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(h);
            criados.add(outroTipo);
            Coleta outra = ColetaUtilities.createColeta(caminhao, outroTipo);
            outra.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
            // The value 40 on the other type must not enter the plan; otherwise the plan would
            // hold 590 instead of 550.
            outra.setValorColeta(40);
            // Cleared so only the messages of this save are counted.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> tela.saveColetas(new ArrayList<>(Arrays.asList(nova, outra))));

            // The messages shown are the failure text; exactly two are expected: the success
            // notice, then the alert.
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, TelasTeste.MENSAGENS.size());
            assertEquals("Coletas salvas com sucesso!", TelasTeste.MENSAGENS.get(0));
            assertTrue(TelasTeste.MENSAGENS.get(1), TelasTeste.MENSAGENS.get(1).startsWith("ALERTA! Algumas coletas ultrapassaram o limite de alerta"));
            Integer[] lido = CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                AtivoDataUltimaManutencao a = s.get(PlanoManutencaoAtivo.class, plano.getIdentificador()).getAtivos().get(0);
                return new Integer[]{a.getValorAcumulado(), a.getValorUltimaManutencao()};
            });
            assertEquals(Integer.valueOf(550), lido[0]);
            // The last maintenance value becomes the value of the plan's reading, 1250.
            assertEquals(Integer.valueOf(1250), lido[1]);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The plan goes first, then the readings are unlinked, flushed and deleted as in
                // apagar.
                s.delete(s.get(PlanoManutencaoAtivo.class, plano.getIdentificador()));
                List<Coleta> coletas = s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", caminhao).list();
                for (Coleta c : coletas) {
                    c.setColetaAnterior(null);
                    c.setColetaPosterior(null);
                }
                s.flush();
                for (Coleta c : coletas) {
                    s.delete(c);
                }
                return null;
            });
        }
    }

    /**
     * The seeded accumulative control type, of the fixed code 1 the plans' search asks.
     */
    private static TipoControle acumulativo() throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> s.get(TipoControle.class, 1L));
    }

    /**
     * With the options set to generate orders from the readings, a reading that takes an asset's
     * accumulated value to the plan's limit (1000 to 1250 on a limit of 200) generates the plan's
     * service order for its sector, tied to that reading, says its code, and starts the asset's
     * accumulation again at 0.
     */
    @Test
    public void planoNoLimiteGeraAOrdemDeServico() throws Exception {
        // Reuses the logged company's maintenance options if it has any; otherwise a new one is
        // saved and put in criados, so only options this test made are deleted.
        List aux = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesManutencEquip(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
        OpcoesManutencEquip opcoes = aux == null || aux.isEmpty() ? new OpcoesManutencEquip() : (OpcoesManutencEquip) aux.get(0);
        // A null identifier means the options were not found and were built just above.
        if (opcoes.getIdentificador() == null) {
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoDataUltimaManutencao((short) 0);
            criados.add(new CoreBaseDAO().saveOrUpdate(opcoes));
        }
        Equipamento e = new Equipamento();
        e.setNome("EMPILHADEIRA " + System.nanoTime());
        Equipamento empilhadeira = (Equipamento) new CoreBaseDAO().saveOrUpdate(e);
        criados.add(empilhadeira);
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HORAS DE USO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoPontoControle tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        criados.add(tipo);
        SetorExecutante s = new SetorExecutante();
        s.setDescricao("OFICINA " + System.nanoTime());
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        SetorExecutante setor = (SetorExecutante) new CoreBaseDAO().saveOrUpdate(s);
        criados.add(setor);
        Coleta primeira = ColetaUtilities.createColeta(empilhadeira, tipo);
        primeira.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
        primeira.setValorColeta(1000);
        primeira.setValorAcumulado(0);
        primeira.setNumeroColeta(1L);
        ColetaUtilities.saveColeta(primeira);
        AtivoDataUltimaManutencao item = new AtivoDataUltimaManutencao();
        item.setAtivo(empilhadeira);
        item.setValorAcumulado(0);
        item.setLock(0);
        // The plan's service line names the sector; the generated order must carry it.
        SetorExecutanteServicos servico = new SetorExecutanteServicos();
        servico.setSetorExecutante(setor);
        PlanoManutencaoAtivo p = new PlanoManutencaoAtivo();
        p.setDescricao("REVISAO DO MOTOR");
        p.setTipoControle(acumulativo());
        p.setTipoPontoControle(tipo);
        // Limit 200 and alert 100: a growth of 1250 - 1000 = 250 on an accumulated 0 passes both,
        // so an order is due.
        p.setLimite(200);
        p.setLimiteAlerta(100);
        p.setAtivos(new ArrayList<>(Arrays.asList(item)));
        p.setSetorExecutanteServicos(new ArrayList<>(Arrays.asList(servico)));
        PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) new CoreBaseDAO().saveOrUpdate(p);
        // Clearing the cached objects makes getOpcoesManutencEquip load the options afresh. The
        // order flag is set on that cached copy only, and is never saved; the finally's clear
        // drops it.
        StaticObjects.clear();
        StaticObjects.getOpcoesManutencEquip().setGerarOsPlanoPelaColeta((short) 1);
        try {
            ColetaFrame tela = abrir(ColetaFrame.class);
            Coleta nova = ColetaUtilities.createColeta(empilhadeira, tipo);
            nova.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
            nova.setValorColeta(1250);
            TelasTeste.MENSAGENS.clear();
            // The call runs on the Swing event thread through naEdt.
            naEdt(() -> tela.saveColetas(new ArrayList<>(Arrays.asList(nova))));

            Object[] lido = CoreBdUtil.getInstance().executeWork(x -> {
                x.clear();
                // uniqueResult expects at most one order for the asset; a second one makes
                // Hibernate throw instead of returning.
                OrdemServico os = (OrdemServico) x.createQuery("from OrdemServico o where o.equipamento = :a").setEntity("a", empilhadeira).uniqueResult();
                AtivoDataUltimaManutencao a = x.get(PlanoManutencaoAtivo.class, plano.getIdentificador()).getAtivos().get(0);
                return new Object[]{os.getCodigo(), os.getSetorExecutante(), os.getPlanosManutencaoAtivo().get(0), os.getColeta().getValorColeta(), a.getValorAcumulado()};
            });
            // The first message is expected to be the save notice, so the order warning is the
            // second.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(1).startsWith("ATENÇÃO! Algumas coletas ultrapassaram o limite de Planos de Manutenção:"));
            // The warning lists the new order's code between line breaks, and that code is checked
            // here.
            assertTrue(TelasTeste.MENSAGENS.get(1), TelasTeste.MENSAGENS.get(1).contains("foram geradas para suprir os planos excedidos: \n " + lido[0] + " \n "));
            assertEquals(setor, lido[1]);
            assertEquals(plano, lido[2]);
            assertEquals(Integer.valueOf(1250), lido[3]);
            // After the order is generated, the asset's accumulated value in the plan starts over
            // at 0.
            assertEquals(Integer.valueOf(0), lido[4]);
        } finally {
            // Dropping the cached options removes the flag set above before any later code reads
            // them.
            StaticObjects.clear();
            CoreBdUtil.getInstance().executeWork(x -> {
                for (OrdemServico os : (List<OrdemServico>) x.createQuery("from OrdemServico o where o.equipamento = :a").setEntity("a", empilhadeira).list()) {
                    // The order holds its schedule, so the link is cleared and flushed before the
                    // schedule and then the order are deleted.
                    CronogramaOrdemServico c = os.getCronogramaOrdemServico();
                    os.setCronogramaOrdemServico(null);
                    x.flush();
                    x.delete(c);
                    x.delete(os);
                }
                // The plan is deleted only after its orders are gone.
                x.delete(x.get(PlanoManutencaoAtivo.class, plano.getIdentificador()));
                List<Coleta> coletas = x.createQuery("from Coleta c where c.ativo = :a").setEntity("a", empilhadeira).list();
                for (Coleta c : coletas) {
                    c.setColetaAnterior(null);
                    c.setColetaPosterior(null);
                }
                x.flush();
                for (Coleta c : coletas) {
                    x.delete(c);
                }
                return null;
            });
        }
    }

    /**
     * Saving the screen's readings is refused with no row selected, then for a reading without its
     * control point type, without its date, without a value, not above the previous reading's
     * date or value, or dated after now; the complete reading passes.
     */
    @Test
    public void coletaIncompletaRecusadaAoSalvar() throws Exception {
        Equipamento e = new Equipamento();
        e.setNome("COLHEDORA " + System.nanoTime());
        e = (Equipamento) new CoreBaseDAO().saveOrUpdate(e);
        criados.add(e);
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("ODOMETRO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoPontoControle tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        criados.add(tipo);
        // The previous reading is never saved; the checks compare the new reading with it in
        // memory: value 100, same date as used below.
        Coleta anterior = ColetaUtilities.createColeta(e, tipo);
        anterior.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
        anterior.setValorColeta(100);
        // The control point type starts null, to trigger its check.
        Coleta c = ColetaUtilities.createColeta(e, null);
        c.setColetaAnterior(anterior);
        ColetaFrame tela = abrir(ColetaFrame.class);
        // campo returns the screen's component held under that name.
        ContatoTable tabela = campo(tela, "tblColetas");
        List<Boolean> validos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // The table is cleared before and after, so it holds only this reading during the
            // checks and is empty afterwards.
            tabela.clear();
            tabela.addRow(c);
            // No row is selected yet, so the first check fails on the selection.
            validos.add(tela.isValidBeforeSave());
            tabela.setRowSelectionInterval(0, 0);
            validos.add(tela.isValidBeforeSave());
            c.setTipoPontoControle(tipo);
            validos.add(tela.isValidBeforeSave());
            c.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
            // The date now equals the previous one, but the missing value is reported first: its
            // check comes before the date comparison.
            validos.add(tela.isValidBeforeSave());
            c.setValorColeta(150);
            // Value 150 is above 100, but the date is not after the previous one's, so the date is
            // refused.
            validos.add(tela.isValidBeforeSave());
            c.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
            // A later date with 90, not above the previous 100, is refused on the value.
            c.setValorColeta(90);
            validos.add(tela.isValidBeforeSave());
            c.setValorColeta(150);
            // 86400000 ms is one day, so the date is a day after now.
            c.setDataHoraColeta(new Date(System.currentTimeMillis() + 86400000L));
            validos.add(tela.isValidBeforeSave());
            c.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
            // A later date with 150 passes every check, the only true in the list.
            validos.add(tela.isValidBeforeSave());
            tabela.clear();
        });
        // Each refused check returns false and shows one message, so seven falses match seven
        // messages; the passing check shows none.
        assertEquals(Arrays.asList(false, false, false, false, false, false, false, true), validos);
        assertEquals(Arrays.asList("Primeiro selecione um registro da tabela!", "Primeiro informe o Tipo Ponto de Controle de todoas",
                "Primeiro informe a Data/Hora de todas as coletas!", "Primeiro informe o Valor de todas as coletas!",
                "Uma coleta não pode conter data/hora menor ou igual do que da coleta anterior do mesmo Sub-Componente e Tipo Ponto de Controle!",
                "Uma coleta não pode conter um valor menor ou igual do que o da coleta anterior do mesmo Sub-Componente e Tipo Ponto de Controle!",
                "Uma coleta não pode ter data maior do que a data atual!"), TelasTeste.MENSAGENS);
    }
}
