/*
 * Builds an unsaved PreRpsTransporte from an NF-e XML note wrapped in XMLNota, filling in company,
 * dates, billing unit, recipient, vehicle set, freight value, the linked note record and product
 * lines. gerarRpsFromXMLNFSe runs the steps in a fixed order: it resolves the recipient (looking
 * it up or creating it), finds the vehicle set by plate, sets the freight value, then adds the
 * note and items. The order matters because the freight calculation receives the partly filled
 * record, and the item lookup reads the tomador's Pessoa from the unit set earlier. Failures are
 * logged and rethrown as ExceptionService with added context.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.PreRpsTransporteNFe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.versao310.model.TNFe;

import org.apache.log4j.Logger;
import org.nfunk.jep.ParseException;

class UtilGerarPreRPSTransporteXMLNFe {
    private static Logger logger = Logger.getLogger(UtilGerarPreRPSTransporteXMLNFe.class);

    /**
     * Only ExceptionService is caught and rewrapped here; runtime failures such as
     * NumberFormatException from the note or item parsing pass through unwrapped. The result is
     * returned as Object, so callers must cast it to PreRpsTransporte.
     */
    Object gerarRpsFromXMLNFSe(XMLNota x) throws ExceptionService {
        try {
            PreRpsTransporte r = new PreRpsTransporte();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setDataCadastro(new Date());
            r.setDataEmissao(DateUtil.strToDate(x.getNfeProc().getNFe().getInfNFe().getIde().getDhEmi(), "yyyy-MM-dd"));

            r.setUnidadeTomPrestRPS(x.getUnidadeFatTomPrest());
            r.setDestinatario(getDestinatario(x));

            r.setTipoOperacao(x.getUnidadeFatTomPrest().getTomadorPrestadorRPS().getTipoOperacao());
            r.setConjuntoTransportador(findConjuntoTransportador(x));

            // A flag value of 1 uses the spreadsheet value as the freight. Any other value sends
            // the record to the freight-table calculation.
            if (x.getRespeitarValorPreRpsPlanilha().equals((short) 1)) {
                r.setValorFrete(x.getValorPreRps());
            } else {
                setValorUnitario(r, x);
            }
            // getRpsNFe already links the note and the record in both directions, so this setter
            // stores the same object a second time.
            r.setPreRpsTransporteNfe(getRpsNFe(x, r));
            // This must follow setUnidadeTomPrestRPS, because each product is found or saved under
            // the tomador's Pessoa read from that unit.
            getItemProdNFCte(r, x);
            return r;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o PreRpsTransporte de " + x.getUnidadeFatTomPrest().getDescricao() + "\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Each failure type is turned into an ExceptionService. Formula parse errors get a prefix
     * naming the freight-table formula, CalculoFreteException keeps its own message, and service
     * errors get a freight-calculation prefix.
     */
    private void setValorUnitario(PreRpsTransporte r, XMLNota x) throws ExceptionService {
        try {
            r.setValorFrete(new UtilCalcFreteRPS().calcularValorFreteRPS(r, x));
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Existe um erro na formula de calculo da tabela de frete.\n" + ex.getMessage(), ex);
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular o valor de frete.\n" + ex.getMessage(), ex);
        }
    }


    /**
     * The spreadsheet plate is tried first, and only when its flag is 1. The XML vehicle plate is
     * tried only if that found nothing. An exception is thrown only when the XML carries a plate
     * and neither lookup matched. Without an XML plate, the method returns the first lookup's
     * result, which may be null.
     */
    private ConjuntoTransportador findConjuntoTransportador(XMLNota x) throws ExceptionService {

        try {
            String dEmi = x.getNfeProc().getNFe().getInfNFe().getIde().getDhEmi();
            ConjuntoTransportador c = null;
            if(x.getRespeitarPlacaVeiculoPlanilha().equals((short) 1)) {
            
                c = (ConjuntoTransportador) CoreDAOFactory.getInstance().getDAOConjuntoTransportador().findConjuntoTranspPorPlaca(DateUtil.strToDate(dEmi, "yyyy-MM-dd"), x.getPlaca());
            }
            if ((x.getNfeProc().getNFe().getInfNFe().getTransp() != null) &&
                    (x.getNfeProc().getNFe().getInfNFe().getTransp().getVeicTransp() != null) &&
                    (x.getNfeProc().getNFe().getInfNFe().getTransp().getVeicTransp().getPlaca() != null)) {
                String r = x.getNfeProc().getNFe().getInfNFe().getTransp().getVeicTransp().getPlaca();
                if (c == null) {
                    // Both lookups use the note's emission date, so a set is matched by plate as
                    // of that date rather than the current date.
                    c = (ConjuntoTransportador) CoreDAOFactory.getInstance().getDAOConjuntoTransportador().findConjuntoTranspPorPlaca(DateUtil.strToDate(dEmi, "yyyy-MM-dd"), r);
                }
                if (c == null) {
                    throw new ExceptionService("Não existe Conjunto Transportador com a(s) placa(s) de veículo(s) do CTe nr " + r + " em " + dEmi);
                }
            }
            return c;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The plate shown in the message is the XML vehicle plate whenever transp and
            // veicTransp exist, even if that plate is null. Otherwise it is the spreadsheet plate.
            String placa = ((x.getNfeProc().getNFe().getInfNFe().getTransp() != null)
                    && (x.getNfeProc().getNFe().getInfNFe().getTransp().getVeicTransp() != null))
                    ? x.getNfeProc().getNFe().getInfNFe().getTransp().getVeicTransp().getPlaca() : x.getPlaca();
            throw new ExceptionService("Erro ao pesquisar o conjunto transportador para o CTe nr: " + placa + "\n" + ex.getMessage(), ex);
        }

    }

    /**
     * nNF and serie go through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException. vNF goes through new Double, which fails the same way.
     */
    private PreRpsTransporteNFe getRpsNFe(XMLNota x, PreRpsTransporte r) {
        TNFe.InfNFe inf = x.getNfeProc().getNFe().getInfNFe();
        PreRpsTransporteNFe nota = new PreRpsTransporteNFe();
        Integer numNota = Integer.parseInt(inf.getIde().getNNF());
        nota.setNrNota(numNota);

        nota.setSerie(Integer.parseInt(inf.getIde().getSerie()));
        nota.setDataEmissao(DateUtil.strToDate(inf.getIde().getDhEmi(), "yyyy-MM-dd"));
        nota.setValorDocumento(new Double(inf.getTotal().getICMSTot().getVNF()));

        // the Id attribute is "NFe" followed by the 44-digit access key
        String id = inf.getId().substring(3, 47);
        // For a 47-character Id, substring(3, 47) keeps indices 3 to 46, which are the 44
        // characters after the prefix. A shorter Id throws StringIndexOutOfBoundsException.
        nota.setChaveNFe(id);
        nota.setPreRpsTransporte(r);
        r.setPreRpsTransporteNfe(nota);
        return nota;
    }

    /**
     * Each det entry becomes one ItemProdNFCTeInf carrying its qCom quantity and vProd value, and
     * the quantities are summed into the record's total cargo. For example, items with qCom "10.5"
     * and "4" give a total of 14.5. An empty det list yields an empty item list and a total of 0.
     */
    private void getItemProdNFCte(PreRpsTransporte r, XMLNota x) throws ExceptionService {
        List<ItemProdNFCTeInf> aux = new ArrayList<>();
        Double qtdTotal = 0D;
        TNFe.InfNFe inf = x.getNfeProc().getNFe().getInfNFe();
        List<TNFe.InfNFe.Det> produtos = inf.getDet();
        for (TNFe.InfNFe.Det d : produtos) {
            String codProd = d.getProd().getCProd();
            String vProd = d.getProd().getVProd();
            String nomeProd = d.getProd().getXProd();
            String qProd = d.getProd().getQCom();

            ItemProdNFCTeInf infProd = new ItemProdNFCTeInf();
            infProd.setQuantidadeTotal(Double.valueOf(qProd));
            infProd.setValorTotal(Double.valueOf(vProd));
            qtdTotal += infProd.getQuantidadeTotal();

            infProd.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa(), codProd));
            // The product's name is overwritten with the note's xProd on every import, so the
            // latest note decides the stored name.
            infProd.getItemProdNFCte().setNomeProduto(nomeProd);
            aux.add(infProd);

        }
        r.setItemProdNFCteInf(aux);
        r.setQuantidadeTotalCarga(qtdTotal);
    }

    /**
     * The recipient is matched by the dest CNPJ among active people only. When no match is found,
     * a new Pessoa is built from the note and saved, so repeated imports reuse it afterwards.
     */
    private Pessoa getDestinatario(XMLNota x) throws ExceptionService {
        String cnpj = x.getNfeProc().getNFe().getInfNFe().getDest().getCNPJ();
        Pessoa p = (Pessoa) DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(cnpj);
        if (p == null) {
            p = criaPessoa(x);
        }
        return p;
    }

    /**
     * The dest xNome is used as both the person's name and the contact name, and the person is
     * saved as active with today's registration date.
     */
    private Pessoa criaPessoa(XMLNota inf) throws ExceptionService {
        Pessoa p = new Pessoa();
        TNFe.InfNFe.Dest e = inf.getNfeProc().getNFe().getInfNFe().getDest();
        //gera complemento
        String cnpj = inf.getNfeProc().getNFe().getInfNFe().getDest().getCNPJ();
        String cep = e.getEnderDest().getCEP();
        String inscEst = e.getIE();
        String fone = e.getEnderDest().getFone();

        p.setComplemento(getComplemento(cnpj, inscEst, fone));

        String nr = e.getEnderDest().getNro();
        String logradouro = e.getEnderDest().getXLgr();
        String bairro = e.getEnderDest().getXBairro();
        p.setEndereco(getEndereco(cep, nr, logradouro, bairro));
        String nome = e.getXNome();
        p.setPessoaContato(nome);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setNome(nome);

        // The save happens here, so getDestinatario always returns a persisted Pessoa even when
        // gerarRpsFromXMLNFSe later fails.
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    private Complemento getComplemento(String cnpj, String inscEst, String fone) {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        return c;
    }

    /**
     * The CEP is resolved through the address service's pesquisaEnderecoCep action, using the
     * logged-in company. The street, number, district and CEP are copied only when a logradouro is
     * found. Otherwise an empty Endereco is returned without any error. Every exception, checked
     * or not, is rewrapped with a generic address message.
     */
    private Endereco getEndereco(String cep, String nr, String logradouro, String bairro) throws ExceptionService {
        try {
            Endereco e = new Endereco();
            CoreRequestContext c = CoreRequestContext.newInstance();
            c.setAttribute("cep", cep);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            ImplLogradouro l = (ImplLogradouro) ServiceFactory.getServiceEndereco().execute(c, "pesquisaEnderecoCep");
            if (l != null) {
                e.setCidade(l.getCidade());
                e.setLogradouro(logradouro);
                e.setBairro(bairro);
                e.setCep(cep);
                e.setNumero(nr);
            }

            return e;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao pesquisar os dados relativos ao endereço.", ex);
        }
    }

    /**
     * The result is 1 when the trimmed value has exactly 14 characters, and 0 otherwise, including
     * for null. For example, "12345678000199" gives 1, while "123" or null gives 0.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if ((cnpj == null) || (cnpj.trim().length() != 14)) {
            return Short.valueOf((short) 0);
        }
        return Short.valueOf((short) 1);
    }
}
