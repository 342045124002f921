/*
 * Maps one row of table cotacao_moeda as a JPA entity. Each row holds a Double value for a Moeda
 * on a calendar date, plus registration and update timestamps. Identity rests on the
 * database-generated identificador, which both equals and hashCode use, so two instances match
 * only once saved with the same id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cotacao_moeda")
public class CotacaoMoeda implements Serializable {

    /**
     * IDENTITY generation leaves identificador null until the insert runs, when the database fills
     * it in.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cotacao_moeda")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the day, so any time of day set on this Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCotacao;

    @ManyToOne
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    private Double valor;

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

    public Date getDataCotacao() {
        return dataCotacao;
    }

    public void setDataCotacao(Date dataCotacao) {
        this.dataCotacao = dataCotacao;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id marks an unsaved row. Such a row equals only itself, which the same-reference
        // check above already caught.
        if (!(other instanceof CotacaoMoeda) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CotacaoMoeda) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts from 17 times 37, so an unsaved row hashes to 629 and id 5 hashes
        // to 629 plus 5, which is 634. The hash therefore changes at the first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
