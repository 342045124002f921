/*
 * Checks that saving a contract-values grouping through SALVAR_APURACAO_GERAR_BOLETOS writes a bar
 * code on the active boleto of a title and none on the inactive one. The test builds a chain of
 * bank, agency, account and collection portfolio, then a title of the logged company with two
 * boletos. It computes the expected 44-digit code itself and compares it with the column read by
 * SQL. Entities saved through salvar are recorded in criados and deleted after each test, newest
 * first.
 */
package mentor.service.impl.apuracaovalorescontsistemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Saving a grouping of the contract values fills the bar code of each active boleto of its titles
 * (bank 341, due 22/02/2025, the first day of the restarted factor 1000, 1,234.56) and leaves the
 * inactive ones without.
 */
public class ServiceApuracaoValoresContSistemasTest {

    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        // Newest first, so the grouping returned by the service is deleted before the title and
        // the rest of the chain it refers to.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    /**
     * Saves through Service.simpleSave and records the returned instance for deletion.
     */
    private <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        criados.add(s);
        return s;
    }

    /**
     * Saves a boleto of the title in the portfolio with the given active flag; it is not recorded
     * in criados.
     */
    private BoletoTitulo boleto(Titulo t, CarteiraCobranca c, short ativo) throws Exception {
        BoletoTitulo b = new BoletoTitulo();
        b.setTitulo(t);
        b.setCarteiraCobranca(c);
        b.setAtivo(ativo);
        // Deleted with the title, which cascades to its boletos.
        return (BoletoTitulo) Service.simpleSave(new CoreBaseDAO(), b);
    }

    private String codigoBarras(BoletoTitulo b) {
        // Reads the column by native SQL, so the value is what the service wrote to the table; a
        // row without a bar code gives null.
        return (String) CoreBdUtil.getInstance().getSession()
                .createSQLQuery("select codigo_barras from boleto_titulo where id_boleto_titulo = :id")
                .setParameter("id", b.getIdentificador()).uniqueResult();
    }

    @Test
    public void codigoDeBarrasDosBoletosAtivos() throws Exception {
        Empresa empresa = salvar(new Empresa());
        // Made the logged company before its financial options are saved; the expected free field
        // reads those options back through StaticObjects.
        StaticObjects.setLogedEmpresa(empresa);
        OpcoesFinanceiras o = new OpcoesFinanceiras();
        o.setEmpresa(empresa);
        // Option 0 puts the title's identifier, not its bank number, in the bar code's free field.
        o.setTipoNumeroTitulo((short) 0);
        salvar(o);
        InstituicaoValores banco = new InstituicaoValores();
        // Gives the first three digits of the bar code.
        banco.setNrBanco("341");
        banco = salvar(banco);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setInstituicaoValor(banco);
        agencia = salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(agencia);
        conta = salvar(conta);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setContaValor(conta);
        carteira = salvar(carteira);
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setValor(1234.56);
        // Used in the free field only when the number-type option is 1.
        t.setNumeroBanco("7");
        t.setDataVencimento(DateUtil.strToDate("22/02/2025"));
        t = salvar(t);
        BoletoTitulo ativo = boleto(t, carteira, (short) 1);
        BoletoTitulo inativo = boleto(t, carteira, (short) 0);
        // Both boletos are attached to the title in memory, so the grouping reaches them through
        // its item and the title.
        t.setBoletoTitulo(new ArrayList<>(Arrays.asList(ativo, inativo)));
        ItemGrupoApuracaoVlrContSistemas item = new ItemGrupoApuracaoVlrContSistemas();
        item.setTitulos(new ArrayList<>(Arrays.asList(t)));
        GrupoApuracaoVlrContSistemas g = new GrupoApuracaoVlrContSistemas();
        g.setItemGrupoApuracaoVlrContSistemas(new ArrayList<>(Arrays.asList(item)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupo", g);

        // The returned grouping is recorded last, so it is deleted first.
        g = (GrupoApuracaoVlrContSistemas) new ServiceApuracaoValoresContSistemas().execute(r, ServiceApuracaoValoresContSistemas.SALVAR_APURACAO_GERAR_BOLETOS);
        criados.add(g);

        // With option 0 saved above, this takes the title's identifier.
        String numero = StaticObjects.getOpcaoFinanceira().getTipoNumeroTitulo() == 1 ? "7" : t.getIdentificador().toString();
        // Left-pads the number with zeros to 25 digits; e.g. identifier 42 gives 23 zeros followed
        // by 42.
        String livre = String.format("%25s", numero).replace(' ', '0');
        // These are the 43 digits without the check digit: the 3419 prefix, due factor 1000, the
        // value 1,234.56 as 10 digits of cents, then the free field.
        String semDigito = "3419" + "1000" + "0000123456" + livre;
        int soma = 0;
        // Modulo 11 from the right: the last digit weighs 2, the next 3, and so on up to 9, after
        // which the weights restart at 2.
        for (int i = 0; i < 43; i++) {
            soma += (semDigito.charAt(42 - i) - '0') * (2 + i % 8);
        }
        // A remainder of 0 or 1 gives 11 or 10, which the bar code writes as 1.
        int dv = 11 - soma % 11;
        // The check digit goes fifth, between the 3419 prefix and the due factor.
        assertEquals(semDigito.substring(0, 4) + (dv > 9 ? 1 : dv) + semDigito.substring(4), codigoBarras(ativo));
        // The inactive boleto gets no bar code.
        assertNull(codigoBarras(inativo));
    }
}
