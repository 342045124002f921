/*
 * Maps a row of transf_prod_ativos, a dated and described record tied to an Empresa, a
 * RotaLeituraAtivos and an origin CentroEstoque. It owns a list of TransfProdAtivosLei children,
 * which hold the foreign key and are saved, merged and removed with this row. The two Short fields
 * transfMaqGerada and transfRetGerada are stored as plain codes, with no logic in this class.
 * Identity rests on the generated identifier only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "transf_prod_ativos")
public class TransfProdAtivos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transf_prod_ativos")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE stores the day only, so a value set at 14:30 on some day reads back after reload as
     * that day at midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Holds the id_origem foreign key to a CentroEstoque. No cascade is declared, so that centre
     * must already exist when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_origem")
    private CentroEstoque origem;

    @ManyToOne
    @JoinColumn(name = "id_rota_leitura_ativos")
    private RotaLeituraAtivos rotaLeituraAtivos;

    /**
     * This Short flag is stored as given, and nothing in this class reads or sets it beyond its
     * accessors.
     */
    private Short transfMaqGerada;

    /**
     * Owned by the child's transfProdAtivos field, so call setTransfProdAtivos(this) on each
     * TransfProdAtivosLei you add, or its id_transf_prod_ativos column stays empty.
     * CascadeType.ALL then saves and deletes the children with this row, and their own cascade
     * carries this on to their items.
     */
    @OneToMany(mappedBy = "transfProdAtivos", cascade = CascadeType.ALL)
    private List<TransfProdAtivosLei> transfProdAtivosLei;

    private Short transfRetGerada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
    }

    public RotaLeituraAtivos getRotaLeituraAtivos() {
        return rotaLeituraAtivos;
    }

    public void setRotaLeituraAtivos(RotaLeituraAtivos rotaLeituraAtivos) {
        this.rotaLeituraAtivos = rotaLeituraAtivos;
    }

    public Short getTransfMaqGerada() {
        return transfMaqGerada;
    }

    public void setTransfMaqGerada(Short transfMaqGerada) {
        this.transfMaqGerada = transfMaqGerada;
    }

    public List<TransfProdAtivosLei> getTransfProdAtivosLei() {
        return transfProdAtivosLei;
    }

    public void setTransfProdAtivosLei(List<TransfProdAtivosLei> transfProdAtivosLei) {
        this.transfProdAtivosLei = transfProdAtivosLei;
    }

    public Short getTransfRetGerada() {
        return transfRetGerada;
    }

    public void setTransfRetGerada(Short transfRetGerada) {
        this.transfRetGerada = transfRetGerada;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The reference test runs first, so an unsaved instance still equals itself; against any
        // other object, a null identifier gives false.
        if (!(other instanceof TransfProdAtivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransfProdAtivos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
