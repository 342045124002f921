/*
 * Maps a lot of RPS documents in lote_rps for a company and the EnderecoWebServNFSe it points to,
 * with its creation timestamp, emission date and send protocol. The RPS rows are linked through
 * the join table lote_rps_rps, with one row per lot-RPS pair, so one RPS can sit in several lots.
 * Equality rests on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_rps")
public class LoteRps implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_rps")
    private Long identificador;

    /**
     * dataCadastro keeps time of day, while dataEmissao below is a DATE column and drops it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_endereco_web_n_fse")
    private EnderecoWebServNFSe enderecoWebNFse;

    /**
     * Plain text with no check here; null until set.
     */
    private String protocoloEnvio;

    /**
     * No cascade is declared. Each Rps must already be persisted, saving the lot writes only join
     * rows, and deleting the lot removes those rows but not the RPS.
     */
    @ManyToMany
    @JoinTable(name = "lote_rps_rps", joinColumns = @JoinColumn(name = "id_lote_rps"), inverseJoinColumns = @JoinColumn(name = "id_rps"))
    private List<Rps> rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EnderecoWebServNFSe getEnderecoWebNFse() {
        return enderecoWebNFse;
    }

    public void setEnderecoWebNFse(EnderecoWebServNFSe enderecoWebNFse) {
        this.enderecoWebNFse = enderecoWebNFse;
    }

    public String getProtocoloEnvio() {
        return protocoloEnvio;
    }

    public void setProtocoloEnvio(String protocoloEnvio) {
        this.protocoloEnvio = protocoloEnvio;
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    /**
     * An unsaved lot equals only itself; saved lots match on identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteRps) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteRps) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the identifier only, so it changes once the insert assigns it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
