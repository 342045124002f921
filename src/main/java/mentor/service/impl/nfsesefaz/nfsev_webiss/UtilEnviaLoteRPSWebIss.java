/*
 * Builds a WebISS lot submission message from a LoteRps and its Rps entries, sends it to the
 * endpoint of the lot's first RPS, saves the returned protocol on the lot, and turns any returned
 * messages into an ExceptionNFSE. enviaLoteRPS drives the flow: getEnvioLoteRPSEnvio fills the lot
 * header and then, for each Rps, calls the per-section builders (construction work,
 * identification, intermediary, provider, replaced RPS, service with its values, and taker with
 * contact, address and identification). toXLMLoteRps reuses the same builder but only serializes
 * the message. The SIM and NAO constants are the shared 1/2 flag codes that getSimNao and
 * getConstrucaoCivil compare against.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_webiss.model2.EnviarLoteRpsEnvio;
import nfse.nfsev_webiss.model2.ListaMensagemRetorno;
import nfse.nfsev_webiss.model2.TcContato;
import nfse.nfsev_webiss.model2.TcCpfCnpj;
import nfse.nfsev_webiss.model2.TcDadosConstrucaoCivil;
import nfse.nfsev_webiss.model2.TcDadosServico;
import nfse.nfsev_webiss.model2.TcDadosTomador;
import nfse.nfsev_webiss.model2.TcEndereco;
import nfse.nfsev_webiss.model2.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_webiss.model2.TcIdentificacaoPrestador;
import nfse.nfsev_webiss.model2.TcIdentificacaoRps;
import nfse.nfsev_webiss.model2.TcIdentificacaoTomador;
import nfse.nfsev_webiss.model2.TcInfRps;
import nfse.nfsev_webiss.model2.TcLoteRps;
import nfse.nfsev_webiss.model2.TcMensagemRetorno;
import nfse.nfsev_webiss.model2.TcRps;
import nfse.nfsev_webiss.model2.TcValores;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

import org.apache.log4j.Logger;

class UtilEnviaLoteRPSWebIss {

    /**
     * Flag codes used by the message: 1 means yes and 2 means no; getSimNao maps anything other
     * than SIM to 2.
     */
    private final short SIM = 1;
    private final short NAO = 2;

    private static Logger logger = Logger.getLogger(UtilEnviaLoteRPSWebIss.class);

    /**
     * Envia o lote de RPS para o servidor da prefeitura.
     *
     * @param lote
     * @return
     * @throws ExceptionNFSE
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        // The lot must hold at least one Rps, because the endpoint and URL for the whole lot come
        // from the first entry. When that entry has no endpoint, null is returned instead of an
        // envelope.
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, ((Rps) lote.getRps().get(0)).getEnderecoWebServ(), 1);
            if (((Rps) lote.getRps().get(0)).getEnderecoWebServ() == null) {
                return null;
            }
            String url = ((Rps) lote.getRps().get(0)).getEnderecoWebServ().getUrlWebService();
            // The message is fully built before anything is sent, so a data error in any RPS stops
            // the lot before it reaches the server.
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();

            /*Prepara o envio*/
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            /*Envia para a prefeitura.. */
            n.recepcaoLote(env);

            // The protocol is saved before return messages are checked, so a response that carries
            // both a protocol and error messages still updates the lot before the exception below
            // is thrown.
            updateDadosLoteRPS(env, lote);

            /*Processa o resultado*/
            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            // Any non-null message list is treated as failure and thrown, even an empty one. Each
            // entry adds "Código: X: Mensagem: Y\n" and then "Correção: Z\n" to the text.
            String aux = "";
            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
                throw new ExceptionNFSE(aux);
            }
            // This point is reached only when no message list came back, so aux is still empty and
            // the success text is always the one stored.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao pesquisar os registros.\n");
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        }
    }

    /**
     * Only builds the request object and sends nothing; both enviaLoteRPS and toXLMLoteRps depend
     * on it, so changes affect the sent message and the exported XML alike.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();

        /**
         * ************************************************************************
         * Dados do Lote
         * ************************************************************************
         */
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);

        // The provider's CNPJ and municipal registration come from the lot's company and are
        // stripped by clearString before use.
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lot identifier's text must be a plain integer, otherwise the BigInteger constructor
        // throws NumberFormatException, which enviaLoteRPS does not catch.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        // The declared count is the size of the RPS list, so it always matches the entries added
        // in the loop below.
        t.setQuantidadeRps(lote.getRps().size());

        // The lot Id joins "Lote", the cleaned CNPJ, the cleaned municipal registration and the
        // identifier left-padded with zeros to 12 digits; identifier 57 gives a suffix of
        // 000000000057.
        t.setId("Lote"
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        /**
         * ************************************************************************
         * Dados do RPS
         * ************************************************************************
         */
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);

        // Each RPS is added to the list before it is filled; the list keeps the reference, so the
        // later setters still reach the sent message.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);

            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);

            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            // Identification has to be set before the Id below, which reads it. For series 1,
            // number 23 and type 1 the Id is Rps00001 followed by 000000000000023 and then 1.
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));

            /**
             * Gera o Id do RPS
             */
            inf.setId("Rps"
                    + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());

            //se o cliente for nulo seta para 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                // getSimNao turns any stored value other than 1 into 2.
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao(NAO));
            }

            inf.setIntermediarioServico(getIntermediarioServico(r));
            // The nature-of-operation code must parse as a byte. A non-numeric value throws
            // NumberFormatException, which enviaLoteRPS does not catch.
            inf.setNaturezaOperacao((byte) Byte.valueOf(r.getNaturezaOperacaoRps().getCodigo()));

            // A missing tax regime aborts the whole lot, not just this RPS.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 mark the company as a Simples Nacional optant (1); every other
            // code sends 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1
                    || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
                inf.setOptanteSimplesNacional(getSimNao(SIM));
            } else {
                inf.setOptanteSimplesNacional(getSimNao(NAO));
            }
            inf.setPrestador(getPrestador(r));
            // The special tax regime is optional and stays unset when the RPS has none.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao((byte) Byte.valueOf(r.getRegimeEspTributacao().getCodigo()));
            }

            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Every CNPJ, CPF, registration, CEP and number string goes through ClearUtil.refinaAll before
     * it is sent or parsed.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The date is converted through a GregorianCalendar in the JVM's default time zone, so the XML
     * value carries that zone's offset.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        XMLGregorianCalendar xgcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
        return xgcal;
    }

    /**
     * Returns null when the RPS has no intermediary, leaving the field unset. A cleaned document
     * of exactly 11 characters is sent as CPF; any other length, including 14, is sent as CNPJ.
     */
    private TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcIdentificacaoIntermediarioServico t = new TcIdentificacaoIntermediarioServico();
            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());

            TcCpfCnpj c = new TcCpfCnpj();
            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }
            t.setCpfCnpj(c);
            t.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        }
        return null;
    }

    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        // Construction data is sent only when isObra equals SIM (1); null or any other value
        // returns null.
        if (r.getIsObra() != null && r.getIsObra() == SIM) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    /**
     * The number is cleaned before BigInteger parsing, and the type code is narrowed to a byte.
     */
    TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * The provider is read from each RPS's own company, separately from the lot header, which
     * reads the lot's company.
     */
    TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Returns null when nothing is replaced. The number comes from the replaced RPS's NFS-e number
     * field, while series and type come from its RPS fields.
     */
    private TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        }
        return null;
    }

    private TcDadosServico getDadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();
        // The CNAE code is cleaned and then parsed as an Integer, so it must contain only digits
        // after cleaning.
        t.setCodigoCnae(new Integer(clearString(r.getEmpresa().getEmpresaDados().getCnae().getCodigo())));
        // The municipality code is built from the state and city IBGE codes of the RPS city.
        t.setCodigoMunicipio(new Integer(
                r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()
        ));
        // Special characters are replaced in the service item code before sending.
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The description sent joins the RPS description and the tax description with ". " between
        // them.
        t.setDiscriminacao(r.getDiscriminacao() + ". " +r.getDescricaoTributosRps());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The ISS rate is stored as a percentage and sent as a fraction rounded to 4 decimals; 5
        // becomes 0.05.
        t.setAliquota(ContatoFormatUtil.arrredondarNumeroBigDecimal((double) r.getAliquotaIss() / 100, 4));
        t.setBaseCalculo(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorBaseCalculo(), 2));
        t.setDescontoCondicionado(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorDescontoIncondicionado(), 2));
        // Only tipoIss 1 marks ISS as withheld (1); any other value passes 0 to getSimNao, which
        // sends 2.
        if (r.getTipoIss() == 1){
            t.setIssRetido(getSimNao((short) 1));
        }else{
            t.setIssRetido(getSimNao((short) 0));    
        }
        // All monetary fields are rounded to 2 decimals.
        t.setOutrasRetencoes(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorOutros(), 2));
        t.setValorCofins(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorCofinsST(), 2));
        t.setValorCsll(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorContSoc(), 2));
        t.setValorDeducoes(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorDeducoes(), 2));
        t.setValorInss(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorInss(), 2));
        t.setValorIr(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorIr(), 2));
        t.setValorIss(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorIss(), 2));
        t.setValorIssRetido(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorIssRetido(), 2));
        t.setValorLiquidoNfse(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorLiquidoNfse(), 2));
        t.setValorPis(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorPisST(), 2));
        t.setValorServicos(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorServico(), 2));
        return t;
    }

    /**
     * Groups the taker's contact, address, identification and name, all read from the taker linked
     * to the RPS's unit.
     */
    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;
    }

    /**
     * Email comes from the RPS and phone from the taker's first phone number; blank values are
     * skipped, and null is returned when neither is present.
     */
    private TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if (r.getEmail() != null && r.getEmail().trim().length() > 0) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null
                && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Neighborhood, CEP, complement, street and number are set only when they are not blank.
     * Municipality code and UF are always set, so the taker's address must have a city with a
     * state.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();

        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The CEP is cleaned of punctuation and parsed as an Integer.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if (e.getComplemento() != null && e.getComplemento().trim().length() > 0) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if (e.getLogradouro() != null && e.getLogradouro().trim().length() > 0) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if (e.getNumero() != null && e.getNumero().trim().length() > 0) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * Uses the same rule as the intermediary: an 11-character cleaned document is a CPF, and
     * anything else is a CNPJ.
     */
    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());

        TcCpfCnpj c = new TcCpfCnpj();
        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }
        t.setCpfCnpj(c);
        t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));

        return t;
    }

    /**
     * Null or any value other than 1 gives 2, and only 1 gives 1; for example 0 gives 2.
     */
    private byte getSimNao(Short b) {
        if (b == null || !b.equals(SIM)) {
            return 2;
        }
        return 1;
    }

    /**
     * Runs only when the response carries a protocol. The saved lot is stored in the envelope's
     * auxiliar field, and a save failure is only logged, so the send still completes.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) {
        if (e.getToReceive() == null || e.getToReceive().getProtocolo() == null) {
            return;
        }
        try {
            lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
            e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(UtilEnviaLoteRPSWebIss.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Retorna o lote de RPS em formato de XML.
     * @param lote
     * @return 
     * @throws ExceptionNFSE 
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        // Builds the same message as the send path and only serializes it. An ExceptionNFSE from
        // the builder is rethrown with only its message.
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return n.toXLMLoteRps(e);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar a Data no tipo exigido.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }
}
