/*
 * Tests the PIS and COFINS apuration of a company group, once through its screen and once through
 * the service by name. The class setup puts one company in a new group and gives it own notes for
 * May and June plus one third-party note in May. The screen test sums the PIS and COFINS of the
 * May sales and takes off the third-party credit. PIS gives 15.0 to collect, and COFINS goes to a
 * credit that is shown as zero. Objects saved through salvar are deleted at the end in reverse
 * order, after the company has been taken out of the group again.
 */
package mentorcore.service.impl.apuracaopiscofins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The PIS and COFINS apuration of a company group as its screen asks it, by name: the tax of the
 * group's own notes going out of the month less the credit of its third-party notes, never below
 * zero; and the last apuration saved before another.
 */
public class ServiceApuracaoPisCofinsTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Apurations are saved per group, so the saved apurations hang off the group and not off the
     * company.
     */
    private static GrupoEmpresa grupo;
    private static Empresa empresa;
    /**
     * Sale nature with direction 1; the return below uses direction 0.
     */
    private static NaturezaOperacao venda;

    private static <T> T salvar(T o) throws Exception {
        T s = FiscalTeste.salvar(o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void notas() throws Exception {
        FiscalTeste.preparar();
        grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO PIS COFINS");
        grupo = salvar(grupo);
        empresa = FiscalTeste.empresa("62333444000155");
        // The company's data is saved with FiscalTeste.salvar rather than salvar, so it is not
        // deleted at the end; apagar only unlinks it from the group.
        empresa.getEmpresaDados().setGrupoEmpresa(grupo);
        FiscalTeste.salvar(empresa.getEmpresaDados());
        venda = new NaturezaOperacao();
        venda.setDescricao("VENDA PIS COFINS");
        venda.setEntradaSaida((short) 1);
        venda = salvar(venda);
        NaturezaOperacao retorno = new NaturezaOperacao();
        retorno.setDescricao("RETORNO PIS COFINS");
        retorno.setEntradaSaida((short) 0);
        retorno = salvar(retorno);
        // May sales: PIS 16.5 + 3.5 = 20.0 and COFINS 76 + 24 = 100.0 of debit.
        propria(venda, "05/05/2031", 16.5, 76.0);
        propria(venda, "25/05/2031", 3.5, 24.0);
        // Dated in May but with direction 0, so its 100/100 does not add to the debits asserted.
        propria(retorno, "10/05/2031", 100.0, 100.0);
        // June lies outside the May period and stays out of the sums.
        propria(venda, "02/06/2031", 100.0, 100.0);
        // The third-party note is the credit side: PIS 5.0 and COFINS 120.0.
        terceiros("12/05/2031", 5.0, 120.0);
    }

    /**
     * Builds an own note with one item whose book entry carries the PIS and COFINS; only the note
     * goes into CRIADOS.
     */
    private static void propria(NaturezaOperacao natureza, String data, double pis, double cofins) throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setNaturezaOperacao(natureza);
        nota.setDataEmissaoNota(DateUtil.strToDate(data));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setItemNotaLivroFiscal(livro(pis, cofins));
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        salvar(nota);
    }

    /**
     * Third-party notes are dated by entry date only, with no nature set.
     */
    private static void terceiros(String data, double pis, double cofins) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(empresa);
        nota.setDataEntrada(DateUtil.strToDate(data));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setItemNotaLivroFiscal(livro(pis, cofins));
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        salvar(nota);
    }

    private static ItemNotaLivroFiscal livro(double pis, double cofins) {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setVrPis(pis);
        l.setVrCofins(cofins);
        return l;
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The group is unlinked and saved first so that the group, which is in CRIADOS, can be
        // deleted while the company's data stays.
        empresa.getEmpresaDados().setGrupoEmpresa(null);
        FiscalTeste.salvar(empresa.getEmpresaDados());
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Calculated on the screen opened from the menu (period May 2031, an indicator, Calcular), with
     * the group's company logged: M200 collects the PIS, M600 nothing; "Gerar Título PIS" ticked,
     * the title proposed is of the PIS collected; "Gerar Título COFINS", of the COFINS, none.
     */
    @Test
    public void debitosMenosCreditosDoMes() throws Exception {
        TelasTeste.entrar();
        // the seeded indicator of the non-cumulative regime
        IndicadorIncidenciaTributaria indicador = (IndicadorIncidenciaTributaria) CoreBdUtil.getInstance().getSession()
                .createQuery("from IndicadorIncidenciaTributaria i where i.descricao like '1 -%'").uniqueResult();
        // The screen reads the logged company, so the test company is set after opening and the
        // previous one is put back in the finally block.
        ApuracaoPisCofinsFrame tela = TelasTeste.abrir(ApuracaoPisCofinsFrame.class);
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            // Cleared so the assertion below sees only the messages of this run.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // Novo comes first so the fields below fill a new record. The title checkboxes are
                // clicked only after Calcular, and the titles are then expected to carry the
                // calculated values.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoPeriodTextField) TelasTeste.campo(tela, "txtPeriodo")).setPeriod(DateUtil.strToDate("01/05/2031"));
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbIndicadorIncidenciaTributaria")).setSelectedItem(indicador);
                ((AbstractButton) TelasTeste.campo(tela, "btnCalcular")).doClick();
                ((AbstractButton) TelasTeste.campo(tela, "chcGerarTituloPis")).doClick();
                ((AbstractButton) TelasTeste.campo(tela, "chcGerarTituloCofins")).doClick();
            });
        } finally {
            StaticObjects.setLogedEmpresa(logada);
        }
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Dados apurados com sucesso! Faça a conferência de valores e preencha os campos solicitados!"));
        // Each panel's list holds the apuration rows. The test reads the first row only.
        List<ApuracaoPisM200> pis = ((BasePanel) TelasTeste.campo(tela, "pnlApuracaoPisM200")).getList();
        List<ApuracaoCofinsM600> cofins = ((BasePanel) TelasTeste.campo(tela, "pnlApuracaoCofinsM600")).getList();
        // The return note and the June sale do not appear in either figure.
        assertEquals("PIS: 16.50 + 3.50 - 5.00", 15.0, pis.get(0).getValorTotalRecolher(), 0.001);
        assertEquals("COFINS: 76 + 24 - 120 is a credit, nothing to collect", 0.0, cofins.get(0).getValorTotalRecolher(), 0.001);
        // "Gerar Título PIS" proposes the payable of the PIS to collect.
        TituloFrame titulo = TelasTeste.campo(tela, "tituloPisFrame");
        // The title value equals the PIS to collect, 15.0.
        assertEquals(15.0, ((ContatoDoubleTextField) TelasTeste.campo(titulo, "txtValor")).getDouble(), 0.001);
        assertEquals("Pagamento referente a Guia de PIS. Periodo: 01/05/2031", ((JTextComponent) TelasTeste.campo(titulo, "txtObservacao")).getText());
        // "Gerar Título COFINS" proposes the payable of the COFINS to collect, none.
        TituloFrame tituloCofins = TelasTeste.campo(tela, "tituloCofinsFrame");
        // With COFINS at zero, the proposed title is still built, with value 0.0 and its own note
        // text.
        assertEquals(0.0, ((ContatoDoubleTextField) TelasTeste.campo(tituloCofins, "txtValor")).getDouble(), 0.001);
        assertEquals("Pagamento referente a Guia de COFINS. Periodo: 01/05/2031", ((JTextComponent) TelasTeste.campo(tituloCofins, "txtObservacao")).getText());
    }

    @Test
    public void ultimaApuracaoAntesDeOutra() throws Exception {
        // Periods of 2090 sit far from every other date used in this class.
        ApuracaoPisCofins abril = apuracao("01/04/2090");
        ApuracaoPisCofins maio = apuracao("01/05/2090");
        // Given May's identifier, the service returns the apuration just before it, April.
        CoreRequestContext r = new CoreRequestContext().setAttribute("identificador", maio.getIdentificador());
        assertEquals(abril, CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "findUltimaApuracaoPisCofins"));
        // With no identifier, May comes back, the latest period of the two saved here.
        assertEquals(maio, CoreServiceFactory.getServiceApuracaoPisCofins().execute(r.setAttribute("identificador", null), "findUltimaApuracaoPisCofins"));
    }

    private static ApuracaoPisCofins apuracao(String periodo) throws Exception {
        ApuracaoPisCofins a = new ApuracaoPisCofins();
        // Keyed by the group, the same group the screen test uses.
        a.setGrupoEmpresa(grupo);
        a.setPeriodo(DateUtil.strToDate(periodo));
        // With its PIS and COFINS parts, as the screen saves it.
        a.setApuracaoPis(salvar(new ApuracaoPis()));
        a.setApuracaoCofins(salvar(new ApuracaoCofins()));
        return salvar(a);
    }
}
