/*
 * Exercises the INSS table screen. The first test saves a table with one contribution range and
 * one family-allowance quota, then reloads it and shows it. It reads cells by column title, types
 * a new rate into the grid, saves from the screen and reloads to check what was stored. The second
 * test saves a table for 2041 and uses mensagensAoValidar to collect the messages of validating
 * new tables of other dates. One check repeats this after the saved table was edited and the
 * screen cleared.
 */
package mentor.gui.frame.rh.tabelainss;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;
import com.touchcomp.basementor.model.vo.TabelaINSS;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An INSS table saved with its ranges, shown by the screen opened from the menu: each value sits
 * under its column's title, and a rate typed in the grid is saved with the table.
 */
public class TabelaINSSFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void mostraAsFaixasNasColunasESalvaOQueSeDigita() throws Exception {
        ItemTabelaINSS faixa = new ItemTabelaINSS();
        // One range up to 1412.0, with INSS and IRRF rates both 7.5; only the INSS rate is changed
        // later.
        faixa.setIndice(1.0);
        faixa.setValorAte(1412.0);
        faixa.setAliquotaInss(7.5);
        faixa.setAliquotaInssIrrf(7.5);
        ItemTabelaINSSSalarioFamilia cota = new ItemTabelaINSSSalarioFamilia();
        cota.setIndice(1.0);
        cota.setValorAte(1819.26);
        cota.setValorSalarioFamilia(62.04);
        TabelaINSS tabela = new TabelaINSS();
        tabela.setDataCadastro(new Date());
        tabela.setDataInicial(new Date());
        tabela.setEmpresa(StaticObjects.getLogedEmpresa());
        tabela.setVrSalarioMinimo(1412.0);
        tabela.setVrLimiteMaximoInss(7786.02);
        List itens = new ArrayList();
        itens.add(faixa);
        tabela.setItensTabelaINSS(itens);
        List cotas = new ArrayList();
        cotas.add(cota);
        tabela.setItensTabelaINSSSalarioFamilia(cotas);
        // The range is given the table as its owner before saving.
        faixa.setTabelaINSS(tabela);
        Service.simpleSave(DAOFactory.getInstance().getTabelaINSSDAO(), tabela);
        // Clearing the session makes the lookup read the table back from the database instead of
        // returning the object just saved.
        CoreBdUtil.getInstance().getSession().clear();
        TabelaINSS salva = (TabelaINSS) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTabelaINSSDAO(), tabela.getIdentificador());

        TabelaINSSFrame tela = abrir(TabelaINSSFrame.class);
        assertNotNull(tela);
        ContatoTable faixas = campo(tela, "tblItemINSS");
        ContatoTable cotasTabela = campo(tela, "tblItemINSSSalarioFamilia");
        naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
        });

        // One row is expected, showing the saved range.
        assertEquals(1, faixas.getRowCount());
        assertEquals(1412.0, valor(faixas, "Valor Até"));
        assertEquals(7.5, valor(faixas, "Alíquota INSS"));
        assertEquals(62.04, valor(cotasTabela, "Valor Salário Família"));

        naEdt(() -> {
            // 8.0 is typed into the first row's INSS rate cell, found by title, before the screen
            // is read back and saved.
            faixas.setValueAt(8.0, 0, coluna(faixas, "Alíquota INSS"));
            tela.screenToCurrentObject();
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        TabelaINSS alterada = (TabelaINSS) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTabelaINSSDAO(), tabela.getIdentificador());
        assertEquals(8.0, alterada.getItensTabelaINSS().get(0).getAliquotaInss(), 0.0);
        // The IRRF rate keeps 7.5, so only the edited cell changed.
        assertEquals(7.5, alterada.getItensTabelaINSS().get(0).getAliquotaInssIrrf(), 0.0);
    }

    /**
     * A table whose dates overlap another's (2041, saved) is refused before saving, also after that
     * one was edited; one of 2042 passes that check.
     */
    @Test
    public void recusaTabelaComPeriodoDeOutra() throws Exception {
        // The saved table covers the whole of 2041 and is deleted in the finally block.
        TabelaINSS existente = new TabelaINSS();
        existente.setEmpresa(StaticObjects.getLogedEmpresa());
        existente.setDataInicial(new GregorianCalendar(2041, 0, 1).getTime());
        existente.setDataFinal(new GregorianCalendar(2041, 11, 31).getTime());
        existente.setVrSalarioMinimo(2000.0);
        existente.setVrLimiteMaximoInss(9000.0);
        existente.setItensTabelaINSS(new ArrayList());
        Service.simpleSave(DAOFactory.getInstance().getTabelaINSSDAO(), existente);
        String sobreposta = "Já existe uma tabela inss entre as datas informadas!";
        try {
            TabelaINSSFrame tela = abrir(TabelaINSSFrame.class);
            // June 2041 to May 2042 meets the 2041 table, while the whole of 2042 does not, so
            // only the first check should show the overlap message.
            assertEquals(true, mensagensAoValidar(tela, new GregorianCalendar(2041, 5, 1).getTime(), new GregorianCalendar(2042, 4, 31).getTime()).contains(sobreposta));
            assertEquals(false, mensagensAoValidar(tela, new GregorianCalendar(2042, 0, 1).getTime(), new GregorianCalendar(2042, 11, 31).getTime()).contains(sobreposta));
            // After the saved table was edited and the screen cleared, a new one is checked against it too.
            naEdt(() -> {
                tela.setCurrentObject(existente);
                tela.currentObjectToScreen();
                tela.editAction();
                tela.clearScreen();
            });
            // The June 2041 to May 2042 table is still refused after the edit and clearScreen.
            assertEquals(true, mensagensAoValidar(tela, new GregorianCalendar(2041, 5, 1).getTime(), new GregorianCalendar(2042, 4, 31).getTime()).contains(sobreposta));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(existente));
                return null;
            });
        }
    }

    /**
     * The messages the screen shows when a new table of those dates is checked before saving.
     */
    private static List<String> mensagensAoValidar(TabelaINSSFrame tela, Date inicio, Date fim) throws Exception {
        // A fresh table with empty item lists, so only its dates differ between calls.
        TabelaINSS nova = new TabelaINSS();
        nova.setDataInicial(inicio);
        nova.setDataFinal(fim);
        nova.setVrSalarioMinimo(2100.0);
        nova.setVrLimiteMaximoInss(9500.0);
        nova.setItensTabelaINSS(new ArrayList());
        nova.setItensTabelaINSSSalarioFamilia(new ArrayList());
        // Messages are cleared before validating, so the list holds only this validation's
        // messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            tela.setCurrentObject(nova);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            tela.isValidBeforeSave();
        });
        // A copy is returned, so a later clear of MENSAGENS does not empty it.
        return new ArrayList<String>(TelasTeste.MENSAGENS);
    }

    /**
     * The value the table shows in its first row under the column with that title.
     */
    private static Object valor(ContatoTable tabela, String titulo) {
        return tabela.getValueAt(0, coluna(tabela, titulo));
    }

    /**
     * Finds the column whose header equals the title. Looking up by title keeps the checks
     * independent of column order, and a missing title throws with that title as the message.
     */
    private static int coluna(ContatoTable tabela, String titulo) {
        for (int i = 0; i < tabela.getColumnCount(); i++) {
            if (titulo.equals(tabela.getColumnModel().getColumn(i).getHeaderValue())) {
                return i;
            }
        }
        throw new IllegalArgumentException(titulo);
    }
}
