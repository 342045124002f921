/*
 * Maps a batch maintenance of collaborator events: a company, cost centre, date range, calculation
 * type and value, and the list of ItemManutencaoEventoColaborador rows it owns. The items hold the
 * foreign key themselves through their manutencaoEvento field, and they are persisted and deleted
 * along with this record. The accessors only store and return fields. Nothing here checks the date
 * range or derives the value.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "manutencao_evento_colaborador")
public class ManutencaoEventoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manutencao_evento_colaborador")
    private Long identificador;

    /**
     * A short code stored as given, with no range check here.
     */
    private Short aberturaEncerramento;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar day, so any time part set here is lost.
     * dataInicial is stored the same way, and no code here keeps it before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is the inverse side, so the foreign key comes from each item's manutencaoEvento field.
     * An item added here without that field pointing back to this record is saved with no link.
     * CascadeType.ALL still persists, merges and deletes the items with this record.
     */
    @OneToMany(mappedBy = "manutencaoEvento", cascade = CascadeType.ALL)
    private List<ItemManutencaoEventoColaborador> eventos;

    @ManyToOne
    @JoinColumn(name = "id_tp_calculo")
    private TipoCalculoEvento tpCalculo;

    /**
     * Stored as given. tpCalculo is only a reference, and nothing in this class applies it to
     * valor.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAberturaEncerramento() {
        return aberturaEncerramento;
    }

    public void setAberturaEncerramento(Short aberturaEncerramento) {
        this.aberturaEncerramento = aberturaEncerramento;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemManutencaoEventoColaborador> getEventos() {
        return eventos;
    }

    public void setEventos(List<ItemManutencaoEventoColaborador> eventos) {
        this.eventos = eventos;
    }

    public TipoCalculoEvento getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculoEvento tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for other types and while this record has no id. Two records with id 20
        // are equal.
        if (!(other instanceof ManutencaoEventoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManutencaoEventoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses the id only, so it is 629 until the insert assigns one and, for example,
        // 649 for id 20.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
