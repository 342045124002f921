package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoCSLLIRPJ;
import com.touchcomp.basementor.model.vo.ApuracaoCSLLPresumido;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJPresumido;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The BI of one CSLL/IRPJ apportionment on presumed profit: its period with the CSLL and IRPJ rows
 * of the presumed tables, each with its CNAE, and the invoice lists of the company's group (none in
 * the period here).
 */
public class BIIndividualCsllIrpjTest {

    private final List<Object> criados = new ArrayList<>();

    private <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        criados.add(vo);
        return vo;
    }

    @Test
    public void apuracaoPresumidaComCsllEIrpj() throws Exception {
        PrepararBancoDados.preparar();
        try {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("GRUPO DA APURACAO CSLL");
            EmpresaDados dados = new EmpresaDados();
            dados.setGrupoEmpresa(salvar(grupo));
            Empresa empresa = new Empresa();
            empresa.setEmpresaDados(salvar(dados));
            salvar(empresa);
            CNAE cnae = new CNAE();
            cnae.setCodigo("4711-3/02");
            cnae.setDescricao("Comercio varejista");
            salvar(cnae);
            ApuracaoCSLLIRPJ apuracao = new ApuracaoCSLLIRPJ();
            apuracao.setEmpresa(empresa);
            apuracao.setTipoRegime((short) 0);
            apuracao.setDataInicial(new GregorianCalendar(2031, 0, 1).getTime());
            apuracao.setDataFinal(new GregorianCalendar(2031, 2, 31).getTime());
            salvar(apuracao);
            ApuracaoCSLLPresumido csll = new ApuracaoCSLLPresumido();
            csll.setApuracaoCSLLIRPJ(apuracao);
            csll.setCnae(cnae);
            csll.setBaseCalculoCSLL(12000.0);
            csll.setAliquotaCSLL(9.0);
            csll.setValorCSLL(1080.0);
            salvar(csll);
            ApuracaoIRPJPresumido irpj = new ApuracaoIRPJPresumido();
            irpj.setApuracaoCSLLIRPJ(apuracao);
            irpj.setBaseCalculoIRPJ(8000.0);
            irpj.setAliquotaIRPJ(15.0);
            irpj.setValorIRPJ(1200.0);
            salvar(irpj);

            DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
            params.getParameters().getParamsDadosAdicionais().put("P_ID_APURACAO_CSLL_IRPJ", apuracao.getIdentificador());
            BIIndividualCsllIrpj bi = new BIIndividualCsllIrpj();
            bi.setParams(params);
            bi.init();
            bi.isValidData(params);
            List<Map> linhas = (List<Map>) bi.processData().getData();

            assertEquals(1, linhas.size());
            Map l = linhas.get(0);
            assertEquals(grupo.getIdentificador(), l.get("ID_GRUPO_EMPRESA"));
            Map c = (Map) ((List) l.get("CSLL")).get(0);
            assertEquals(Arrays.asList(12000.0, 9.0, 1080.0, "4711-3/02"), Arrays.asList(c.get("BASE_CALCULO"), c.get("ALIQUOTA_CSLL"), c.get("VALOR_CSLL"), c.get("CODIGO_CNAE")));
            Map i = (Map) ((List) l.get("IRPJ")).get(0);
            assertEquals(Arrays.asList(8000.0, 15.0, 1200.0, null), Arrays.asList(i.get("BASE_CALCULO"), i.get("ALIQUOTA_IRPJ"), i.get("VALOR_IRPJ"), i.get("CODIGO_CNAE")));
            assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(((List) l.get("NOTAS_CSLL_IRPJ")).size(), ((List) l.get("NOTAS_DEV_NOTA_PROPRIA_CSLL_IRPJ")).size(),
                    ((List) l.get("NOTAS_DEV_NOTA_TERCEIRO_CSLL_IRPJ")).size()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
