/*
 * Holds, per federative unit and per CT-e emission type, a server string and twelve endpoint URLs.
 * The URLs form six Hom and Prod pairs for the Cancelamento, ConsProtocolo, Recepcao, RetRecepcao,
 * StatusServ and Inutilizacao operations. The entity only stores the strings, leaving the choice
 * of which member of a pair to call to its callers, and its identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "conf_conexao_c_te_uf")
public class ConfConexaoCTeUF implements Serializable {

    /**
     * Null until insert, when the IDENTITY column supplies it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conf_conexao_c_te_uf")
    private Long identificador;

    /**
     * Many-to-one, so several configurations may reference the same unit, for example one per
     * emission type; nothing here enforces uniqueness of a unit and type pair.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Free text with no format check; it is kept apart from the twelve URL fields and stored
     * exactly as given.
     */
    private String servidor;

    /**
     * The second half of the pairing with the unit; the join column holds the emission type's key.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_c_te")
    private TipoEmissaoCTe tipoEmissaoCTe;

    private String urlCancelamentoHom;

    private String urlCancelamentoProd;

    private String urlConsProtocoloHom;

    private String urlConsProtocoloProd;

    private String urlRecepcaoHom;

    private String urlRecepcaoProd;

    private String urlRetRecepcaoHom;

    private String urlRetRecepcaoProd;

    private String urlStatusServHom;

    private String urlStatusServProd;

    private String urlInutilizacaoHom;

    private String urlInutilizacaoProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public String getUrlCancelamentoHom() {
        return urlCancelamentoHom;
    }

    public void setUrlCancelamentoHom(String urlCancelamentoHom) {
        this.urlCancelamentoHom = urlCancelamentoHom;
    }

    public String getUrlCancelamentoProd() {
        return urlCancelamentoProd;
    }

    public void setUrlCancelamentoProd(String urlCancelamentoProd) {
        this.urlCancelamentoProd = urlCancelamentoProd;
    }

    public String getUrlConsProtocoloHom() {
        return urlConsProtocoloHom;
    }

    public void setUrlConsProtocoloHom(String urlConsProtocoloHom) {
        this.urlConsProtocoloHom = urlConsProtocoloHom;
    }

    public String getUrlConsProtocoloProd() {
        return urlConsProtocoloProd;
    }

    public void setUrlConsProtocoloProd(String urlConsProtocoloProd) {
        this.urlConsProtocoloProd = urlConsProtocoloProd;
    }

    public String getUrlRecepcaoHom() {
        return urlRecepcaoHom;
    }

    public void setUrlRecepcaoHom(String urlRecepcaoHom) {
        this.urlRecepcaoHom = urlRecepcaoHom;
    }

    public String getUrlRecepcaoProd() {
        return urlRecepcaoProd;
    }

    public void setUrlRecepcaoProd(String urlRecepcaoProd) {
        this.urlRecepcaoProd = urlRecepcaoProd;
    }

    public String getUrlRetRecepcaoHom() {
        return urlRetRecepcaoHom;
    }

    public void setUrlRetRecepcaoHom(String urlRetRecepcaoHom) {
        this.urlRetRecepcaoHom = urlRetRecepcaoHom;
    }

    public String getUrlRetRecepcaoProd() {
        return urlRetRecepcaoProd;
    }

    public void setUrlRetRecepcaoProd(String urlRetRecepcaoProd) {
        this.urlRetRecepcaoProd = urlRetRecepcaoProd;
    }

    public String getUrlStatusServHom() {
        return urlStatusServHom;
    }

    public void setUrlStatusServHom(String urlStatusServHom) {
        this.urlStatusServHom = urlStatusServHom;
    }

    public String getUrlStatusServProd() {
        return urlStatusServProd;
    }

    public void setUrlStatusServProd(String urlStatusServProd) {
        this.urlStatusServProd = urlStatusServProd;
    }

    public String getUrlInutilizacaoHom() {
        return urlInutilizacaoHom;
    }

    public void setUrlInutilizacaoHom(String urlInutilizacaoHom) {
        this.urlInutilizacaoHom = urlInutilizacaoHom;
    }

    public String getUrlInutilizacaoProd() {
        return urlInutilizacaoProd;
    }

    public void setUrlInutilizacaoProd(String urlInutilizacaoProd) {
        this.urlInutilizacaoProd = urlInutilizacaoProd;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * A null key on this side returns false even when other holds the same unsaved state, so two
     * new configurations for the same unit stay distinct until they are saved.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfConexaoCTeUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfConexaoCTeUF) other).getIdentificador()).isEquals();
    }

    /**
     * A hash of the key alone, consistent with equals, which shifts when insert assigns the key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
